/*
 * Adds a '+' button to the EmoticonsKeyBoard input bar where the send button sits and swaps the
 * two by content: an empty chat field shows '+', and any text shows send. Tapping '+' calls
 * showText and toggles the FUNC_TYPE_APPS panel. Callers install that panel's view with
 * addFuncView and close it with closeApps. The voice button is a voice.voice.group
 * AudioRecorderButton.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvira.jkhz.utils.DensityUtils;

import voice.voice.group.AudioRecorderButton;

/**
 * 聊天用的表情键盘: 输入框为空时显示 + 打开更多功能面板(相册、拍照、红包),有内容时显示发送
 */
public class SimpleUserdefEmoticonsKeyBoard extends EmoticonsKeyBoard<AudioRecorderButton> {

    private TextView mBtnMultimedia;

    public SimpleUserdefEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        int iconSize = DensityUtils.dip2px(context, 36);
        mBtnMultimedia = new TextView(context);
        mBtnMultimedia.setText("+");
        mBtnMultimedia.setTextSize(26);
        mBtnMultimedia.setGravity(Gravity.CENTER);
        mBtnMultimedia.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showText();
                mFuncLayout.toggleFuncView(FUNC_TYPE_APPS, true, mEtChat);
            }
        });
        // Inserting at the send button's index places '+' just before it in the same spot, sized
        // 36dp square.
        mInputLayout.addView(mBtnMultimedia, mInputLayout.indexOfChild(mBtnSend),
                new LinearLayout.LayoutParams(iconSize, iconSize));
        // Starts in the empty state, with send hidden and '+' visible, to match a blank field
        // before any text change fires.
        mBtnSend.setVisibility(GONE);
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so deleting all the text brings '+' back.
                boolean empty = TextUtils.isEmpty(s);
                mBtnSend.setVisibility(empty ? GONE : VISIBLE);
                mBtnMultimedia.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    @Override
    protected AudioRecorderButton createBtnVoice(Context context) {
        return new AudioRecorderButton(context);
    }

    /**
     * 设置更多功能面板
     */
    public void addFuncView(View view) {
        mFuncLayout.addFuncView(FUNC_TYPE_APPS, view);
    }

    /**
     * 收起更多功能面板
     */
    public void closeApps() {
        mFuncLayout.hideAllFuncView();
    }
}
