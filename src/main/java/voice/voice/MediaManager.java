/*
 * Plays one sound at a time through a single shared static MediaPlayer. Each playSound call
 * creates or resets the player, sets the source and prepares it asynchronously; playback starts in
 * the prepared callback, and the caller's listener is told on completion. pause, stop and release
 * act on that same player, and release drops it so the next play creates a new one.
 */
package voice.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 语音播放
 */
public class MediaManager {

    /**
     * Shared by all calls, so starting a new sound cuts off the one that is playing.
     */
    private static MediaPlayer mMediaPlayer;

    private static void prepare(MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // On a playback error the player is reset to idle; returning false means the
                    // completion listener is called as well.
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            // Reset puts the reused player back in the idle state, which setDataSource requires.
            mMediaPlayer.reset();
        }
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starting here, once prepareAsync has finished, keeps preparation off the calling
                // thread.
                mp.start();
            }
        });
    }

    //播放网络或本地地址
    public static void playSound(Context context, Uri uri, MediaPlayer.OnCompletionListener onCompletionListener) {
        try {
            prepare(onCompletionListener);
            mMediaPlayer.setDataSource(context, uri);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放文件路径
    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        try {
            prepare(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public static void stop() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
