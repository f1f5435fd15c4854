/*
 * Forwards each Long emitted by an RxJava stream to GroupChatActivity's notifyDataSetChanged
 * handler, together with the position captured when the action was created.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import rx.functions.Action1;

final class GroupChatActivityLambda11 implements Action1 {
    private final GroupChatActivity activity;
    /**
     * Fixed at construction, so every emission handled by this instance passes the same position
     * value, even if the list has changed since.
     */
    private final int position;

    private GroupChatActivityLambda11(GroupChatActivity groupChatActivity, int i) {
        this.activity = groupChatActivity;
        this.position = i;
    }

    public static Action1 lambdaFactory$(GroupChatActivity groupChatActivity, int i) {
        return new GroupChatActivityLambda11(groupChatActivity, i);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.activity._lambda$notifyDataSetChanged$254(this.position, (Long) obj);
    }
}
