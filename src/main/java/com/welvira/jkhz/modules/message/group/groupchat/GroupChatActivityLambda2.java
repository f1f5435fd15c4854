/*
 * Routes the recording-finished callback from AudioRecorderButton to a GroupChatActivity initEvent
 * handler, forwarding the float and string arguments exactly as received.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import voice.voice.group.AudioRecorderButton;

final class GroupChatActivityLambda2 implements AudioRecorderButton.OnAudioFinishRecorderListener {
    private final GroupChatActivity activity;

    private GroupChatActivityLambda2(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    public static AudioRecorderButton.OnAudioFinishRecorderListener lambdaFactory$(GroupChatActivity groupChatActivity) {
        return new GroupChatActivityLambda2(groupChatActivity);
    }

    @Override // voice.voice.group.AudioRecorderButton.OnAudioFinishRecorderListener
    public void onFinished(float f, String str) {
        // No checks or conversions happen here, so any validation of the recording values has to
        // happen in the activity handler.
        this.activity._lambda$initEvent$241(f, str);
    }
}
