/*
 * Looks up the chat screen's views in source through ButterKnife's Finder and stores them in
 * ChatActivity's fields, then clears them on unbind. The constructor fills all eight fields at
 * once. unbind may run only once, because it leaves target null.
 */
package com.welvira.jkhz.modules.message.chat;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.SimpleUserdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.ToolbarWithImage;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
    /**
     * Holds the activity from construction until unbind; unbind uses a null value here to detect a
     * second call.
     */
    protected T target;

    public ChatActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails if source has no view with this id or if the view is not of
        // the given class, and the quoted field name appears in the failure message.
        target.tv_chatting_mobile = finder.findRequiredViewAsType(source, R.id.tv_chatting_mobile, "field 'tv_chatting_mobile'", TextView.class);
        target.tv_chatting_meet = finder.findRequiredViewAsType(source, R.id.tv_chatting_meet, "field 'tv_chatting_meet'", TextView.class);
        target.tv_chatting_address = finder.findRequiredViewAsType(source, R.id.tv_chatting_address, "field 'tv_chatting_address'", TextView.class);
        target.emoji_keyboard = finder.findRequiredViewAsType(source, R.id.emoji_keyboard, "field 'emoji_keyboard'", SimpleUserdefEmoticonsKeyBoard.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
        target.chat_header_item = finder.findRequiredViewAsType(source, R.id.chat_header_item, "field 'chat_header_item'", LinearLayout.class);
        target.asrl_chat_refresh = finder.findRequiredViewAsType(source, R.id.asrl_chat_refresh, "field 'asrl_chat_refresh'", AutoSwipeRefreshLayout.class);
        target.rv_chat_list = finder.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'rv_chat_list'", RecyclerView.class);
    }

    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tv_chatting_mobile = null;
        target.tv_chatting_meet = null;
        target.tv_chatting_address = null;
        target.emoji_keyboard = null;
        target.toolbar = null;
        target.chat_header_item = null;
        target.asrl_chat_refresh = null;
        target.rv_chat_list = null;
        // Releases the activity reference and marks this binding as spent for the check above.
        this.target = null;
    }
}
