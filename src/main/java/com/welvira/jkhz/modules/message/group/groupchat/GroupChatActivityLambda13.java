/*
 * Bridges MediaPlayer playback completion to a GroupChatActivity handler, passing the animation
 * drawable, two views, state type and message captured when the listener was built, plus the
 * player that finished. It holds the same six-value set as GroupChatActivityLambda12, so both
 * handlers can work on the same views and message. Each factory call builds a new listener, so
 * every playback gets a listener bound to its own views and message.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.utils.StateType;

final class GroupChatActivityLambda13 implements MediaPlayer.OnCompletionListener {
    private final GroupChatActivity activity;
    private final AnimationDrawable animationDrawable;
    private final View firstView;
    private final View secondView;
    private final StateType stateType;
    private final YWMessage message;

    private GroupChatActivityLambda13(GroupChatActivity groupChatActivity, AnimationDrawable animationDrawable, View view, View view2, StateType stateType, YWMessage yWMessage) {
        this.activity = groupChatActivity;
        this.animationDrawable = animationDrawable;
        this.firstView = view;
        this.secondView = view2;
        this.stateType = stateType;
        this.message = yWMessage;
    }

    public static MediaPlayer.OnCompletionListener lambdaFactory$(GroupChatActivity groupChatActivity, AnimationDrawable animationDrawable, View view, View view2, StateType stateType, YWMessage yWMessage) {
        return new GroupChatActivityLambda13(groupChatActivity, animationDrawable, view, view2, stateType, yWMessage);
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The finished MediaPlayer is passed through as the last argument, so the handler receives
        // the exact player that completed.
        this.activity._lambda$null$250(this.animationDrawable, this.firstView, this.secondView, this.stateType, this.message, mediaPlayer);
    }
}
