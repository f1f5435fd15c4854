/*
 * Single-line search field that shows a clear icon on the right only while it holds text and
 * empties itself when that icon is tapped. A text watcher keeps the icon in step with the content,
 * and onTouchEvent detects taps on the icon by their position.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * 搜索输入框: 左边搜索图标,有内容时右边显示清除图标,点击清除内容
 */
public class CustomClearAndSearchEditText extends EditText {

    private Drawable mClearDrawable;

    public CustomClearAndSearchEditText(Context context) {
        this(context, null);
    }

    public CustomClearAndSearchEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CustomClearAndSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // A right drawable set in XML is used as the clear icon; otherwise a default icon is
        // loaded.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.cancel);
            int size = DensityUtils.dip2px(context, 16);
            // Bounds are needed because setCompoundDrawables uses the drawable's own bounds; 16dp
            // is the fallback size.
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // Single-line input with a search action on the keyboard.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Sets the starting state from any text given in XML, since the watcher only reacts to
        // later changes.
        setClearIconVisible(getText().length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the text also hides the icon.
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are put back as they
        // were.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift counts, and only while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // Example: width 300, right padding 10 and total right padding 40 make a tap count
            // when x is between 260 and 290, the icon's area.
            boolean touchClear = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (touchClear) {
                setText("");
                // Consuming the event keeps the tap from also moving the cursor.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
