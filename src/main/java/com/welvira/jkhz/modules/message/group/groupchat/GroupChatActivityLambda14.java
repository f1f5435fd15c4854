/*
 * Hands voice uploads reported through KeyBoardHeleper's onUploadingVoiceListener to a
 * GroupChatActivity handler, passing the string, file and int through unchanged.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import com.welvira.jkhz.utils.helper.message.KeyBoardHeleper;

import java.io.File;

final class GroupChatActivityLambda14 implements KeyBoardHeleper.onUploadingVoiceListener {
    private final GroupChatActivity activity;

    private GroupChatActivityLambda14(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    /**
     * Returns a fresh listener per call; each one keeps a reference to the given activity for as
     * long as the listener itself is held.
     */
    public static KeyBoardHeleper.onUploadingVoiceListener lambdaFactory$(GroupChatActivity groupChatActivity) {
        return new GroupChatActivityLambda14(groupChatActivity);
    }

    @Override // com.welvira.jkhz.utils.helper.message.KeyBoardHeleper.onUploadingVoiceListener
    public void onVoice(String str, File file, int i) {
        this.activity._lambda$null$240(str, file, i);
    }
}
