/*
 * Populates a group-row holder with twelve required views found in source. These include the
 * user's round avatar, name, delete icon, the audio icon, duration and container, content text, a
 * GridViewList, the three share/like/discuss widgets and the time label. Construction assigns
 * every field at once. unbind clears them all and forgets the target.
 */
package com.welvira.jkhz.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.GridViewList;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss;
import com.welvira.jkhz.define.ShareAndZanAndDiscuss2;

public class AllianceExpandableListAdapter$GroupViewHolder_ViewBinding<T extends AllianceExpandableListAdapter.GroupViewHolder> implements Unbinder {
    protected T target;

    public AllianceExpandableListAdapter$GroupViewHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each lookup fails at once when its id is missing from source or the view does not match
        // the requested class, so the layout must contain all twelve ids.
        target.riv_user_head = finder.findRequiredViewAsType(source, R.id.riv_user_head, "field 'riv_user_head'", RoundImageView.class);
        target.tv_user_name = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.iv_delete_popup = finder.findRequiredViewAsType(source, R.id.iv_delete_popup, "field 'iv_delete_popup'", ImageView.class);
        target.iv_audio_off = finder.findRequiredViewAsType(source, R.id.iv_audio_off, "field 'iv_audio_off'", ImageView.class);
        target.tv_audio_time = finder.findRequiredViewAsType(source, R.id.tv_audio_time, "field 'tv_audio_time'", TextView.class);
        target.rl_bus_detail_discuss_audio = finder.findRequiredViewAsType(source, R.id.rl_bus_detail_discuss_audio, "field 'rl_bus_detail_discuss_audio'", RelativeLayout.class);
        target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.yaoyue_gv = finder.findRequiredViewAsType(source, R.id.yaoyue_gv, "field 'yaoyue_gv'", GridViewList.class);
        // The discuss and share rows are bound as ShareAndZanAndDiscuss2 while the zan row is
        // ShareAndZanAndDiscuss, so the layout must declare those exact view classes at these ids.
        target.ll_item_discuss = finder.findRequiredViewAsType(source, R.id.ll_item_discuss, "field 'll_item_discuss'", ShareAndZanAndDiscuss2.class);
        target.ll_item_zan = finder.findRequiredViewAsType(source, R.id.ll_item_zan, "field 'll_item_zan'", ShareAndZanAndDiscuss.class);
        target.ll_item_share = finder.findRequiredViewAsType(source, R.id.ll_item_share, "field 'll_item_share'", ShareAndZanAndDiscuss2.class);
        target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against double unbinding: once target has been cleared below, any later call
        // throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.riv_user_head = null;
        target.tv_user_name = null;
        target.iv_delete_popup = null;
        target.iv_audio_off = null;
        target.tv_audio_time = null;
        target.rl_bus_detail_discuss_audio = null;
        target.tv_content = null;
        target.yaoyue_gv = null;
        target.ll_item_discuss = null;
        target.ll_item_zan = null;
        target.ll_item_share = null;
        target.tv_time = null;
        // Dropping target last marks this binding as spent for the guard above.
        this.target = null;
    }
}
