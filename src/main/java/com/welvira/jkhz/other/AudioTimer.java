/*
 * Counts an audio clip's length down in whole seconds on a TextView, then shows 0' and, one second
 * later, the full length again.
 */
package com.welvira.jkhz.other;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 音频播放计时器
 */
public class AudioTimer extends CountDownTimer {

    private TextView textView;
    private long time;


    /**
     * @param textView          显示秒数的TextView
     * @param millisInFuture    倒计时总时间
     * @param countDownInterval 计时间隔
     */

    public AudioTimer(TextView textView, long millisInFuture, long countDownInterval) {
        // Padded by one second; time keeps the unpadded length for the label restored after
        // finish.
        super(millisInFuture + 1000, countDownInterval);
        this.textView = textView;
        this.time = millisInFuture;

    }

    @Override
    public void onTick(long l) {
        // Integer division truncates, e.g. l = 4999 shows 4'.
        textView.setText(l / 1000 + "'");
    }

    @Override
    public void onFinish() {
        textView.setText("0'");
        textView.postDelayed(new Runnable() {//1秒之后显示音频总时长
            @Override
            public void run() {
                textView.setText(time / 1000 + "'");
            }
        }, 1000);

    }
}
