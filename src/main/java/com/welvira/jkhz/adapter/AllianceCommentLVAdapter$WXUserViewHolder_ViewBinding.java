/*
 * Binds the seven views of a WXUserViewHolder's item layout into the holder and clears them on
 * unbind. Every lookup is required, so a missing id or a view of the wrong class fails at bind
 * time. unbind may run only once per binding, because it clears the target it checks.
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

public class AllianceCommentLVAdapter$WXUserViewHolder_ViewBinding<T extends AllianceCommentLVAdapter.WXUserViewHolder> implements
        Unbinder {
    protected T target;

    public AllianceCommentLVAdapter$WXUserViewHolder_ViewBinding(T target, Finder finder,
                                                                  Object source) {
        this.target = target;

        // Each lookup casts the view to the given class. The quoted text only labels the error
        // raised when the lookup fails.
        target.wx_user_head = finder.findRequiredViewAsType(source, R.id.wx_user_head, "field 'wx_user_head'", RoundImageView.class);
        target.tv_wx_user = finder.findRequiredViewAsType(source, R.id.tv_wx_user, "field 'tv_wx_user'", TextView.class);
        target.iv_audio_off = finder.findRequiredViewAsType(source, R.id.iv_audio_off, "field 'iv_audio_off'", ImageView.class);
        target.tv_audio_time = finder.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
        // Looked up under rl_audio itself. The default holder binding fills a field with this same
        // name from rl_bus_detail_discuss_audio instead.
        target.rl_audio = finder.findRequiredViewAsType(source, R.id.rl_audio, "field 'rl_audio'", RelativeLayout.class);
        target.ib_bus_dynamicDetail_zan = finder.findRequiredViewAsType(source, R.id.ib_bus_dynamicDetail_zan, "field 'ib_bus_dynamicDetail_zan'", LargeTouchableAreas.class);
        target.tv_bus_dynamic_voice = finder.findRequiredViewAsType(source, R.id.tv_bus_dynamic_voice, "field 'tv_bus_dynamic_voice'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target already null and throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wx_user_head = null;
        target.tv_wx_user = null;
        target.iv_audio_off = null;
        target.tv_audio_time = null;
        target.rl_audio = null;
        target.ib_bus_dynamicDetail_zan = null;
        target.tv_bus_dynamic_voice = null;

        // Cleared after the fields, so a later call is caught by the check above.
        this.target = null;
    }
}
