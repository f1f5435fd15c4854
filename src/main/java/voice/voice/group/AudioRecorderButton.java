/*
 * Wraps the finish callback of AudioRecorderButtons in a simpler listener that gets the recording
 * time and file path, dropping the File argument. The constructor installs the wrapper once on the
 * superclass. setOnAudioFinishRecorderListener here only swaps the outer listener, which may be
 * null, in which case results are ignored.
 */
package voice.voice.group;

import android.content.Context;
import android.util.AttributeSet;

import java.io.File;

import voice.voice.AudioRecorderButtons;

/**
 * 聊天键盘中的按住说话按钮，录音结束回调时长（秒）和文件路径
 */
public class AudioRecorderButton extends AudioRecorderButtons {

    private OnAudioFinishRecorderListener mFinishedListener;

    public interface OnAudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    public AudioRecorderButton(Context context) {
        this(context, null, 0);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnAudioFinishRecorderListener(new AudioRecorderButtons.OnAudioFinishRecorderListener() {
            @Override
            public void onFinish(int time, String filePath, File file) {
                if (mFinishedListener != null) {
                    // The int time is widened to the float argument unchanged; e.g. 5 becomes 5.0.
                    mFinishedListener.onFinished(time, filePath);
                }
            }
        });
    }

    public void setOnAudioFinishRecorderListener(OnAudioFinishRecorderListener listener) {
        this.mFinishedListener = listener;
    }
}
