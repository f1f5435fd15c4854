/*
 * Shows text clipped to mMaxCollapsedLines, adds a toggle label when the text runs longer, and
 * animates between the clipped and full height. setText and resetState set isRelayout; the next
 * onMeasure then measures the text unclipped, decides whether a toggle is needed and applies the
 * collapsed state. Clicks, startProcess and stopProcess all go through changeState, which animates
 * maxLines with an ObjectAnimator and reports the new state to OnStateChangeListener. When an
 * outside open view is set, it takes the internal toggle's place for both visibility and label.
 */
package com.welvira.jkhz.define;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * 可折叠的长文本: 超过最大行数时折叠,点击 全文/收起 展开或折叠
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private TextView mTextView;        // 内容
    private TextView mToggleView;      // 内部的 全文/收起
    private TextView mOpenView;        // 外部传入的展开按钮,设置后代替内部的 全文/收起
    private int mMaxCollapsedLines;
    private boolean isCollapsed = true;
    /**
     * One-shot flag: setText and resetState set it, and the next onMeasure that runs while the
     * view is visible clears it.
     */
    private boolean isRelayout;
    private Interpolator mInterpolator;
    private OnStateChangeListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Attributes are read by index, so the order in R.styleable.ExpandableTextView matters.
        // The defaults are 5 lines, the dip2px value for 15 as the text size, and a fixed colour.
        mMaxCollapsedLines = array.getInt(0, 5);
        int textSize = array.getDimensionPixelSize(1, DensityUtils.dip2px(context, 15));
        int textColor = array.getColor(2, Color.parseColor("#1A2126"));
        array.recycle();

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextView.setTextColor(textColor);
        mTextView.setLineSpacing(DensityUtils.dip2px(context, 3), 1);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggleView = new TextView(context);
        mToggleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mToggleView.setTextColor(Color.parseColor("#50ABF1"));
        mToggleView.setPadding(0, DensityUtils.dip2px(context, 5), 0, 0);
        mToggleView.setVisibility(GONE);
        mToggleView.setOnClickListener(this);
        addView(mToggleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // While the view is GONE the flag is kept, so the check runs once the view becomes visible
        // again.
        if (!isRelayout || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        isRelayout = false;
        TextView toggle = mOpenView != null ? mOpenView : mToggleView;
        toggle.setVisibility(GONE);
        // Measures once with no line limit to learn the real line count. The toggle is hidden
        // first so short text leaves no empty label.
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTextView.getLineCount() <= mMaxCollapsedLines) {
            return;
        }
        // Example: with a limit of 5, eight lines of text are clipped to 5 when collapsed and left
        // at 8 when expanded, and the toggle is shown in both cases. The second measure picks up
        // the new line limit and the toggle's height.
        if (isCollapsed) {
            mTextView.setMaxLines(mMaxCollapsedLines);
        }
        toggle.setVisibility(VISIBLE);
        updateToggleText();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateToggleText() {
        if (mOpenView != null) {
            mOpenView.setText(isCollapsed ? getContext().getString(R.string.open) : "收起");
        } else {
            mToggleView.setText(isCollapsed ? "全文" : "收起");
        }
    }

    @Override
    public void onClick(View v) {
        if (isCollapsed) {
            // Passes the current open view on so the click does not clear it.
            startProcess(mOpenView);
        } else {
            stopProcess(mOpenView);
        }
    }

    /**
     * 展开
     */
    public void startProcess(TextView openView) {
        mOpenView = openView;
        changeState(false);
    }

    /**
     * 折叠
     */
    public void stopProcess(TextView openView) {
        mOpenView = openView;
        changeState(true);
    }

    private void changeState(boolean collapse) {
        // A repeated call with the same state does nothing, so no animation starts and no callback
        // fires.
        if (isCollapsed == collapse) {
            return;
        }
        isCollapsed = collapse;
        updateToggleText();
        // The animation runs between this line count and mMaxCollapsedLines, in the direction
        // given by collapse.
        int lineCount = mTextView.getLineCount();
        ObjectAnimator animator = collapse
                ? ObjectAnimator.ofInt(mTextView, "maxLines", lineCount, mMaxCollapsedLines)
                : ObjectAnimator.ofInt(mTextView, "maxLines", mMaxCollapsedLines, lineCount);
        if (mInterpolator != null) {
            animator.setInterpolator(mInterpolator);
        }
        if (!collapse) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // After expanding, the line limit is lifted, so later text or width changes
                    // are not cut at the animated count.
                    mTextView.setMaxLines(Integer.MAX_VALUE);
                }
            });
        }
        animator.setDuration(300).start();
        // The listener hears the new state when the animation starts, not when it ends.
        if (mListener != null) {
            mListener.onStateChange(isCollapsed);
        }
    }

    public void setText(CharSequence text) {
        isRelayout = true;
        mTextView.setText(text);
        requestLayout();
    }

    /**
     * 设置内容,并使用外部的展开按钮
     * @param text 内容
     * @param listener 展开/折叠的监听
     * @param expanded 是否展开
     * @param openView 展开按钮
     */
    public void setText(CharSequence text, OnStateChangeListener listener, boolean expanded, TextView openView) {
        mListener = listener;
        mOpenView = openView;
        // State and views are set before setText so the forced measure applies them, for example
        // when restoring a recycled row as it was.
        isCollapsed = !expanded;
        setText(text);
    }

    /**
     * 按保存的状态恢复展开/折叠
     * @param isShrink 是否折叠
     */
    public void resetState(boolean isShrink) {
        isCollapsed = isShrink;
        isRelayout = true;
        requestLayout();
    }

    /**
     * 外部传入的展开按钮
     */
    public TextView getRef() {
        return mOpenView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    public int getCurrentTextColor() {
        return mTextView.getCurrentTextColor();
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListener = listener;
    }

    public interface OnStateChangeListener {
        /**
         * @param isShrink 是否折叠
         */
        void onStateChange(boolean isShrink);
    }
}
