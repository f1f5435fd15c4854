/*
 * Wires a View click to GroupChatActivity's playVoice handler, supplying two views, a string
 * array, a state type and a message captured at construction, together with the view that was
 * clicked. The click event carries only the clicked view, so these captured values are what tie
 * the click to one particular message.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.utils.StateType;

final class GroupChatActivityLambda9 implements View.OnClickListener {
    private final GroupChatActivity activity;
    private final View firstView;
    private final View secondView;
    /**
     * Only the array reference is stored, so any later writes to its elements by the creator are
     * visible when the click fires.
     */
    private final String[] values;
    private final StateType stateType;
    private final YWMessage message;

    private GroupChatActivityLambda9(GroupChatActivity groupChatActivity, View view, View view2, String[] strArr, StateType stateType, YWMessage yWMessage) {
        this.activity = groupChatActivity;
        this.firstView = view;
        this.secondView = view2;
        this.values = strArr;
        this.stateType = stateType;
        this.message = yWMessage;
    }

    public static View.OnClickListener lambdaFactory$(GroupChatActivity groupChatActivity, View view, View view2, String[] strArr, StateType stateType, YWMessage yWMessage) {
        return new GroupChatActivityLambda9(groupChatActivity, view, view2, strArr, stateType, yWMessage);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity._lambda$playVoice$252(this.firstView, this.secondView, this.values, this.stateType, this.message, view);
    }
}
