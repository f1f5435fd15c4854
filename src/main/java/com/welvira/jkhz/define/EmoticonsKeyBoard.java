/*
 * Builds a chat input bar entirely in code and pins it to the bottom of this RelativeLayout. The
 * bar stacks an input row over a FuncLayout. The row holds a voice/text switch, a frame with the
 * edit text and the subclass's voice button, a face button and a send button. The FuncLayout's
 * emoticon page is the ViewPager registered under FUNC_TYPE_EMOTION. showText and showVoice swap
 * between text and voice mode by flipping the visibility of mEtChat and mBtnVoice and changing the
 * switch icon. Children added from a layout go above the bar through the addView override; callers
 * supply emoticons with setAdapter and reach the input through the getters.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 带表情面板的输入键盘: 底部为输入栏(语音/文字切换、输入框、表情、发送)和功能面板,
 * 布局中放在键盘里的内容控件显示在输入栏上方
 *
 * @param <V> 按住说话按钮的类型
 */
public abstract class EmoticonsKeyBoard<V extends View> extends RelativeLayout {

    /**
     * These are the keys under which function views are registered in mFuncLayout; the emoticon
     * pager uses FUNC_TYPE_EMOTION.
     */
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPS = -2;

    private LinearLayout mBar;
    protected LinearLayout mInputLayout;
    protected ImageView mBtnVoiceOrText;
    protected EmoticonsEditText mEtChat;
    protected V mBtnVoice;
    protected TextView mBtnFace;
    protected TextView mBtnSend;
    protected FuncLayout mFuncLayout;
    private ViewPager mEmoticonPager;

    public EmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = DensityUtils.dip2px(context, 6);

        mInputLayout = new LinearLayout(context);
        mInputLayout.setOrientation(LinearLayout.HORIZONTAL);
        mInputLayout.setGravity(Gravity.CENTER_VERTICAL);
        mInputLayout.setBackgroundColor(Color.parseColor("#F1F6F9"));
        mInputLayout.setPadding(padding, padding, padding, padding);

        mBtnVoiceOrText = new ImageView(context);
        mBtnVoiceOrText.setImageResource(android.R.drawable.ic_btn_speak_now);
        mBtnVoiceOrText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShown decides the current mode. When the edit text is on screen, the click
                // switches to voice; otherwise it switches back to text and opens the soft
                // keyboard.
                if (mEtChat.isShown()) {
                    showVoice();
                } else {
                    showText();
                    EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
                }
            }
        });
        int iconSize = DensityUtils.dip2px(context, 36);
        mInputLayout.addView(mBtnVoiceOrText, new LinearLayout.LayoutParams(iconSize, iconSize));

        FrameLayout inputContain = new FrameLayout(context);
        mEtChat = new EmoticonsEditText(context);
        mEtChat.setBackgroundResource(R.drawable.btn_white_radius);
        mEtChat.setPadding(padding, padding, padding, padding);
        mEtChat.setMaxLines(4);
        mEtChat.setTextSize(15);
        // On touch down any open function panel is hidden so the soft keyboard can take its place.
        // Returning false lets the edit text still handle the touch for focus and cursor.
        mEtChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mFuncLayout.hideAllFuncView();
                }
                return false;
            }
        });
        inputContain.addView(mEtChat, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        // createBtnVoice runs inside this superclass constructor, before the subclass's own field
        // initializers have run, so it can rely only on the context it is given.
        mBtnVoice = createBtnVoice(context);
        mBtnVoice.setVisibility(GONE);
        inputContain.addView(mBtnVoice, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                iconSize, Gravity.CENTER_VERTICAL));
        LinearLayout.LayoutParams containParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        containParams.setMargins(padding, 0, padding, 0);
        mInputLayout.addView(inputContain, containParams);

        mBtnFace = new TextView(context);
        mBtnFace.setText("☺");
        mBtnFace.setTextSize(26);
        mBtnFace.setGravity(Gravity.CENTER);
        mBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to text mode first, so the edit text is visible while the emoticon
                // panel is toggled for it.
                showText();
                mFuncLayout.toggleFuncView(FUNC_TYPE_EMOTION, true, mEtChat);
            }
        });
        mInputLayout.addView(mBtnFace, new LinearLayout.LayoutParams(iconSize, iconSize));

        mBtnSend = new TextView(context);
        mBtnSend.setText(context.getString(R.string.lbl_fa_song));
        mBtnSend.setTextColor(Color.WHITE);
        mBtnSend.setTextSize(14);
        mBtnSend.setGravity(Gravity.CENTER);
        mBtnSend.setBackgroundResource(R.drawable.btn_blue_normal);
        // The send button is one padding shorter than the icon size and has a padding-wide gap
        // before it.
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 56), iconSize - padding);
        sendParams.leftMargin = padding;
        mInputLayout.addView(mBtnSend, sendParams);

        mFuncLayout = new FuncLayout(context, null);
        mEmoticonPager = new ViewPager(context);
        mEmoticonPager.setBackgroundColor(Color.WHITE);
        mFuncLayout.addFuncView(FUNC_TYPE_EMOTION, mEmoticonPager);
        // All function views start hidden until the face button toggles the emoticon page.
        mFuncLayout.hideAllFuncView();

        mBar = new LinearLayout(context);
        // A generated id lets the ABOVE rule in addView refer to the bar.
        mBar.setId(generateViewId());
        mBar.setOrientation(LinearLayout.VERTICAL);
        mBar.addView(mInputLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mBar.addView(mFuncLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        addView(mBar, barParams);
    }

    /**
     * 创建按住说话的按钮
     */
    protected abstract V createBtnVoice(Context context);

    /**
     * 布局中放在键盘里的控件显示在输入栏上方
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // mBar is null until the constructor builds it, and the bar itself is skipped. So only
        // children added afterwards, such as those inflated from a layout, get the ABOVE rule,
        // which is written into the caller's params object. Children whose params are not
        // RelativeLayout params are added unchanged.
        if (mBar != null && child != mBar && params instanceof LayoutParams) {
            ((LayoutParams) params).addRule(ABOVE, mBar.getId());
        }
        super.addView(child, index, params);
    }

    private void showVoice() {
        // reset closes the soft keyboard and hides the panels before the voice button replaces the
        // edit text.
        reset();
        mEtChat.setVisibility(GONE);
        mBtnVoice.setVisibility(VISIBLE);
        mBtnVoiceOrText.setImageResource(android.R.drawable.ic_menu_edit);
    }

    /**
     * 切换到文字输入
     */
    public void showText() {
        mEtChat.setVisibility(VISIBLE);
        mBtnVoice.setVisibility(GONE);
        mBtnVoiceOrText.setImageResource(android.R.drawable.ic_btn_speak_now);
    }

    /**
     * 收起软键盘和功能面板
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mFuncLayout.hideAllFuncView();
    }

    /**
     * 设置表情面板的数据
     */
    public void setAdapter(PageSetAdapter adapter) {
        mEmoticonPager.setAdapter(adapter);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mFuncLayout.addOnKeyBoardListener(listener);
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public TextView getBtnSend() {
        return mBtnSend;
    }

    public V getBtnVoice() {
        return mBtnVoice;
    }
}
