/*
 * Adds nothing to AudioRecorderButtons: each of its three constructors passes its arguments
 * unchanged to the matching superclass constructor.
 */
package voice.voice;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 表情键盘中的按住说话按钮
 */
public class AudioRecorderButton extends AudioRecorderButtons {

    public AudioRecorderButton(Context context) {
        super(context);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
