/*
 * Passes each Long from an RxJava stream to GroupChatActivity's itemUserInfo handler, together
 * with the position fixed when the action was created.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import rx.functions.Action1;

final class GroupChatActivityLambda8 implements Action1 {
    private final GroupChatActivity activity;
    /**
     * Captured once, so the position value read at creation time is what reaches the handler,
     * however late the emission arrives.
     */
    private final int position;

    private GroupChatActivityLambda8(GroupChatActivity groupChatActivity, int i) {
        this.activity = groupChatActivity;
        this.position = i;
    }

    public static Action1 lambdaFactory$(GroupChatActivity groupChatActivity, int i) {
        return new GroupChatActivityLambda8(groupChatActivity, i);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.activity._lambda$itemUserInfo$249(this.position, (Long) obj);
    }
}
