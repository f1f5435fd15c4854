/*
 * Delivers each String emitted by an RxJava stream to a GroupChatActivity handler, along with the
 * animation drawable, two views, state type and message captured when the action was built. The
 * stream supplies only the String, so these captured values are what tie the emission to one
 * particular message and its views. GroupChatActivityLambda13 captures the same six values for a
 * MediaPlayer completion handler.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.utils.StateType;

import rx.functions.Action1;

final class GroupChatActivityLambda12 implements Action1 {
    private final GroupChatActivity activity;
    private final AnimationDrawable animationDrawable;
    private final View firstView;
    private final View secondView;
    private final StateType stateType;
    private final YWMessage message;

    private GroupChatActivityLambda12(GroupChatActivity groupChatActivity, AnimationDrawable animationDrawable, View view, View view2, StateType stateType, YWMessage yWMessage) {
        this.activity = groupChatActivity;
        this.animationDrawable = animationDrawable;
        this.firstView = view;
        this.secondView = view2;
        this.stateType = stateType;
        this.message = yWMessage;
    }

    public static Action1 lambdaFactory$(GroupChatActivity groupChatActivity, AnimationDrawable animationDrawable, View view, View view2, StateType stateType, YWMessage yWMessage) {
        return new GroupChatActivityLambda12(groupChatActivity, animationDrawable, view, view2, stateType, yWMessage);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // The cast requires the stream to emit Strings; any other type fails here with
        // ClassCastException.
        this.activity._lambda$null$251(this.animationDrawable, this.firstView, this.secondView, this.stateType, this.message, (String) obj);
    }
}
