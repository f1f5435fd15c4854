/*
 * Adapts an RxJava Action1 callback to ChatActivity by casting each received object to Message and
 * passing it to the activity's _lambda$initEvent$189 handler.
 */
package com.welvira.jkhz.modules.message.chat;

import com.welvira.jkhz.base.rxbus.Message;

import rx.functions.Action1;

final class ChatActivityLambda1 implements Action1 {
    private final ChatActivity activity;

    ChatActivityLambda1(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void call(Object obj) {
        this.activity._lambda$initEvent$189((Message) obj);
    }
}
