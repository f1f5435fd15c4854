/*
 * Looks up GroupChatActivity's views by resource id, stores them in the activity's fields, and
 * clears those fields again on unbind. The constructor performs every lookup at once, so the
 * layout must already be in source when the binding is built. Unbind works once per binding,
 * because its last step nulls target.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.SimpleUserdefEmoticonsKeyBoard;

public class GroupChatActivity_ViewBinding<T extends GroupChatActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is what marks the bindings as already
     * cleared.
     */
    protected T target;

    public GroupChatActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each findRequired lookup throws if the id is missing from source or the view has the
        // wrong type; the quoted field name labels that error.
        target.iv_get = finder.findRequiredViewAsType(source, R.id.iv_get, "field 'iv_get'", ImageView.class);
        target.iv_share = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.iv_detail = finder.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.rv_chat_list = finder.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rv_chat_list'", RecyclerView.class);
        target.asrl_chat_refresh = finder.findRequiredViewAsType(source, R.id.asrl_chat_refresh, "field 'asrl_chat_refresh'", AutoSwipeRefreshLayout.class);
        target.emoji_keyboard = finder.findRequiredViewAsType(source, R.id.emoji_keyboard, "field 'emoji_keyboard'", SimpleUserdefEmoticonsKeyBoard.class);
        // view_hint is bound as a plain View, so no type check applies to it.
        target.view_hint = finder.findRequiredView(source, R.id.view_hint, "field 'view_hint'");
        target.title_text = finder.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws IllegalStateException instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.iv_get = null;
        target.iv_share = null;
        target.iv_detail = null;
        target.title = null;
        target.rv_chat_list = null;
        target.asrl_chat_refresh = null;
        target.emoji_keyboard = null;
        target.view_hint = null;
        target.title_text = null;
        // Cleared last, so any repeat unbind runs into the guard above.
        this.target = null;
    }
}
