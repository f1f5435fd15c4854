/*
 * Implements ButterKnife's ViewBinder for ChatActivity: bind creates a ChatActivity_ViewBinding,
 * whose constructor looks up the views and whose unbind clears them again.
 */
package com.welvira.jkhz.modules.message.chat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatActivity_ViewBinder implements ViewBinder<ChatActivity> {
    public Unbinder bind(Finder finder, ChatActivity target, Object source) {
        return new ChatActivity_ViewBinding<>(target, finder, source);
    }
}
