/*
 * Adds no behaviour of its own; each of the three constructors hands its arguments unchanged to
 * the same-shaped AudioRecorderButtons constructor.
 */
package voice.voice;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 动态条目中的语音评论按钮
 */
public class AudioRecorderButton2 extends AudioRecorderButtons {

    public AudioRecorderButton2(Context context) {
        super(context);
    }

    public AudioRecorderButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecorderButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
