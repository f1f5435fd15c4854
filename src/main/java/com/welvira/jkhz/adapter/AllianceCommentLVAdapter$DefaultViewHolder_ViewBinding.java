/*
 * Binds the views of a DefaultViewHolder's item layout into the holder's fields, then clears them
 * again on unbind. The constructor looks up each id in source through the Finder and casts it
 * where a class is given. If the layout lacks any of these ids, binding fails at once instead of
 * leaving a null field. unbind nulls every field it set and drops the target, so each binding can
 * be unbound only once.
 */
package com.welvira.jkhz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;

/**
 * Generic over the holder type, so a subclass of DefaultViewHolder can reuse this binding
 * unchanged.
 */
public class AllianceCommentLVAdapter$DefaultViewHolder_ViewBinding<T extends AllianceCommentLVAdapter.DefaultViewHolder> implements
        Unbinder {
    /**
     * Holds the holder from construction until unbind. unbind treats null here as proof that the
     * binding was already cleared.
     */
    protected T target;

    public AllianceCommentLVAdapter$DefaultViewHolder_ViewBinding(T target, Finder finder,
                                                                  Object source) {
        // Stored before any lookup so that unbind can reach the same holder later.
        this.target = target;

        // Each lookup takes the view with this id from source and casts it to the given class. The
        // quoted field text appears only in the error raised when the id is missing or the view is
        // of another class.
        target.circle_bus_img = finder.findRequiredViewAsType(source, R.id.circle_bus_img, "field 'circle_bus_img'", RoundImageView.class);
        // No class is passed here or for the two dividers, so the view is assigned without a cast
        // check.
        target.tv_bus_approve = finder.findRequiredView(source, R.id.tv_bus_approve, "field 'tv_bus_approve'");
        target.tv_bus_name = finder.findRequiredViewAsType(source, R.id.tv_bus_name, "field 'tv_bus_name'", TextView.class);
        target.view_divider1 = finder.findRequiredView(source, R.id.view_divider1, "field 'view_divider1'");
        target.tv_bus_company = finder.findRequiredViewAsType(source, R.id.tv_bus_company, "field 'tv_bus_company'", TextView.class);
        target.view_divider2 = finder.findRequiredView(source, R.id.view_divider2, "field 'view_divider2'");
        target.tv_bus_position = finder.findRequiredViewAsType(source, R.id.tv_bus_position, "field 'tv_bus_position'", TextView.class);
        target.tv_bus_dynamic_rank = finder.findRequiredViewAsType(source, R.id.tv_bus_dynamic_rank, "field 'tv_bus_dynamic_rank'", TextView.class);
        target.tv_bus_dynamic_effect = finder.findRequiredViewAsType(source, R.id.tv_bus_dynamic_effect, "field 'tv_bus_dynamic_effect'", TextView.class);
        target.tv_bus_locate = finder.findRequiredViewAsType(source, R.id.tv_bus_locate, "field 'tv_bus_locate'", TextView.class);
        target.tv_bus_role = finder.findRequiredViewAsType(source, R.id.tv_bus_role, "field 'tv_bus_role'", TextView.class);
        target.rl_head_container = finder.findRequiredViewAsType(source, R.id.rl_head_container, "field 'rl_head_container'", RelativeLayout.class);
        target.tv_bus_dynamic_reply = finder.findRequiredViewAsType(source, R.id.tv_bus_dynamic_reply, "field 'tv_bus_dynamic_reply'", TextView.class);
        target.tv_bus_dynamic_to_name = finder.findRequiredViewAsType(source, R.id.tv_bus_dynamic_to_name, "field 'tv_bus_dynamic_to_name'", TextView.class);
        target.tv_bus_dynamic_detail = finder.findRequiredViewAsType(source, R.id.tv_bus_dynamic_detail, "field 'tv_bus_dynamic_detail'", TextView.class);
        // The layout must supply a LargeTouchableAreas at this id, or the cast inside the lookup
        // fails.
        target.ib_bus_dynamicDetail_zan = finder.findRequiredViewAsType(source, R.id.ib_bus_dynamicDetail_zan, "field 'ib_bus_dynamicDetail_zan'", LargeTouchableAreas.class);
        target.iv_audio_off = finder.findRequiredViewAsType(source, R.id.iv_audio_off, "field 'iv_audio_off'", ImageView.class);
        target.tv_audio_time = finder.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
        // Field name and layout id differ here: rl_audio is filled from
        // rl_bus_detail_discuss_audio. Renaming that id in the layout must be matched on this
        // line.
        target.rl_audio = finder.findRequiredViewAsType(source, R.id.rl_bus_detail_discuss_audio, "field 'rl_audio'", RelativeLayout.class);
        target.tv_bus_dynamic_voice = finder.findRequiredViewAsType(source, R.id.tv_bus_dynamic_voice, "field 'tv_bus_dynamic_voice'", TextView.class);
        target.tv_bus_audio_reply = finder.findRequiredViewAsType(source, R.id.tv_bus_audio_reply, "field 'tv_bus_audio_reply'", TextView.class);
        target.tv_bus_audio_to_name = finder.findRequiredViewAsType(source, R.id.tv_bus_audio_to_name, "field 'tv_bus_audio_to_name'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.circle_bus_img = null;
        target.tv_bus_approve = null;
        target.tv_bus_name = null;
        target.view_divider1 = null;
        target.tv_bus_company = null;
        target.view_divider2 = null;
        target.tv_bus_position = null;
        target.tv_bus_dynamic_rank = null;
        target.tv_bus_dynamic_effect = null;
        target.tv_bus_locate = null;
        target.tv_bus_role = null;
        target.rl_head_container = null;
        target.tv_bus_dynamic_reply = null;
        target.tv_bus_dynamic_to_name = null;
        target.tv_bus_dynamic_detail = null;
        target.ib_bus_dynamicDetail_zan = null;
        target.iv_audio_off = null;
        target.tv_audio_time = null;
        target.rl_audio = null;
        target.tv_bus_dynamic_voice = null;
        target.tv_bus_audio_reply = null;
        target.tv_bus_audio_to_name = null;

        // Cleared only after the fields, so the null check above marks this binding as spent.
        this.target = null;
    }
}
