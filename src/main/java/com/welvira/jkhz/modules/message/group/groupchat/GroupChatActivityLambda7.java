/*
 * Feeds each Long emitted by an RxJava stream into GroupChatActivity's onResume handler.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import rx.functions.Action1;

final class GroupChatActivityLambda7 implements Action1 {
    private final GroupChatActivity activity;

    private GroupChatActivityLambda7(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    public static Action1 lambdaFactory$(GroupChatActivity groupChatActivity) {
        return new GroupChatActivityLambda7(groupChatActivity);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The cast requires the stream to emit Long values; anything else throws
        // ClassCastException.
        this.activity._lambda$onResume$246((Long) obj);
    }
}
