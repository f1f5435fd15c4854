/*
 * When a MediaPlayer finishes playback, hands the player and the animation drawable given at
 * construction to the activity's static stopAudioAnimation.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

final class NoticeDetailActivityLambda9 implements MediaPlayer.OnCompletionListener {
    private final AnimationDrawable animationDrawable;

    NoticeDetailActivityLambda9(AnimationDrawable animationDrawable) {
        this.animationDrawable = animationDrawable;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Static call, so the listener needs no activity reference, only the drawable it holds.
        NoticeDetailActivity.stopAudioAnimation(this.animationDrawable, mediaPlayer);
    }
}
