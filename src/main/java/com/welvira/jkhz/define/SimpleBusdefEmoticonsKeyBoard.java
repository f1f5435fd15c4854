/*
 * Gives EmoticonsKeyBoard a voice.voice AudioRecorderButton as its voice button and exposes the
 * inherited input bar. Hiding the bar with setInputLayoutVisible also hides all function panels;
 * showing it leaves the panels as they were.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import voice.voice.AudioRecorderButton;

/**
 * 商圈动态评论用的表情键盘: 输入栏可以隐藏
 */
public class SimpleBusdefEmoticonsKeyBoard extends EmoticonsKeyBoard<AudioRecorderButton> {

    public SimpleBusdefEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected AudioRecorderButton createBtnVoice(Context context) {
        return new AudioRecorderButton(context);
    }

    public View getInputLayout() {
        return mInputLayout;
    }

    /**
     * 显示/隐藏输入栏, 隐藏时同时收起功能面板
     */
    public void setInputLayoutVisible(boolean visible) {
        mInputLayout.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) {
            mFuncLayout.hideAllFuncView();
        }
    }
}
