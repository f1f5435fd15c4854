/*
 * Turns a View click into a call on one of GroupChatActivity's initEvent handlers, passing the
 * clicked view through.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.view.View;

/**
 * Differs from GroupChatActivityLambda5 only in which activity handler it invokes.
 */
final class GroupChatActivityLambda3 implements View.OnClickListener {
    private final GroupChatActivity activity;

    private GroupChatActivityLambda3(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    public static View.OnClickListener lambdaFactory$(GroupChatActivity groupChatActivity) {
        return new GroupChatActivityLambda3(groupChatActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity._lambda$initEvent$242(view);
    }
}
