/*
 * Sends View clicks to another GroupChatActivity initEvent handler along with the clicked view.
 * Each factory call makes a new listener that keeps a reference to the activity it was given.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.view.View;

final class GroupChatActivityLambda5 implements View.OnClickListener {
    private final GroupChatActivity activity;

    private GroupChatActivityLambda5(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    public static View.OnClickListener lambdaFactory$(GroupChatActivity groupChatActivity) {
        return new GroupChatActivityLambda5(groupChatActivity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity._lambda$initEvent$244(view);
    }
}
