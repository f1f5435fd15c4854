/*
 * Lets an RxJava Observable hand its work to RemindActivity, holding the activity and conversation
 * until a subscriber arrives.
 */
package com.welvira.jkhz.modules.business.other;

import com.alibaba.mobileim.conversation.YWConversation;

import rx.Observable;
import rx.Subscriber;

final class RemindActivityLambda4 implements Observable.OnSubscribe {
    private final RemindActivity activity;
    private final YWConversation conversation;

    RemindActivityLambda4(RemindActivity activity, YWConversation conversation) {
        this.activity = activity;
        this.conversation = conversation;
    }

    @Override
    public void call(Object obj) {
        // The raw Object is the subscriber, so the cast fails if any other type is passed.
        this.activity.subscribeConversation(this.conversation, (Subscriber) obj);
    }
}
