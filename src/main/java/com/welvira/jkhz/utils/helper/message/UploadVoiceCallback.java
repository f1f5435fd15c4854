/*
 * Completion callback for an OSS upload of a recorded voice clip. On success it gives the listener
 * the remote audio URL, the local file and the clip length in seconds. When the upload completes
 * off the main thread, the call is moved to the main thread through the helper's keyboard view.
 * Only success is handled here; other outcomes use SimpleOSSCompletedCallback's behaviour.
 */
package com.welvira.jkhz.utils.helper.message;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.utils.ThreadUtils;

import java.io.File;

class UploadVoiceCallback extends SimpleOSSCompletedCallback {
    final KeyBoardHeleper helper;
    final String filePath;
    final KeyBoardHeleper.onUploadingVoiceListener listener;
    final String audioUrl;
    final int finalSeconds;

    UploadVoiceCallback(KeyBoardHeleper helper, String filePath, KeyBoardHeleper.onUploadingVoiceListener listener, String audioUrl, int finalSeconds) {
        this.helper = helper;
        this.filePath = filePath;
        this.listener = listener;
        this.audioUrl = audioUrl;
        this.finalSeconds = finalSeconds;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        File file = new File(filePath);
        // Calling the listener directly when already on the main thread avoids a round trip.
        // Otherwise View.post queues the call on the UI thread's message queue.
        if (ThreadUtils.isMainThread()) {
            listener.onVoice(audioUrl, file, finalSeconds);
        } else {
            // the listener must be notified on the main thread
            helper.keyboard.post(() -> listener.onVoice(audioUrl, file, finalSeconds));
        }
    }
}
