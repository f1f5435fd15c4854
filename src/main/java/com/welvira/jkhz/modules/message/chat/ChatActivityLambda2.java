/*
 * Pairs a ChatActivity with a captured position to form an RxJava Action1 that forwards each
 * emitted Long, along with that position, to _lambda$notifyData$191.
 */
package com.welvira.jkhz.modules.message.chat;

import rx.functions.Action1;

final class ChatActivityLambda2 implements Action1 {
    private final ChatActivity activity;
    private final int position;

    ChatActivityLambda2(ChatActivity chatActivity, int position) {
        this.activity = chatActivity;
        this.position = position;
    }

    @Override
    public void call(Object obj) {
        this.activity._lambda$notifyData$191(this.position, (Long) obj);
    }
}
