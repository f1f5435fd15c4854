/*
 * A ScrollView that lets horizontal drags pass to its children and reports every scroll change to
 * one listener. onInterceptTouchEvent records where the finger went down. Once a move is wider
 * than it is tall and beyond the touch slop, the view stops intercepting until the gesture ends,
 * so a sideways-scrolling child keeps the gesture. onScrollChanged compares the last child's
 * bottom with the visible bottom. When they match it calls onScrollToBottom with the value stored
 * by setCurrentPos; otherwise it calls onScrollChange.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class SScrollView extends ScrollView {
    private OnScrollToBottomListener mOnScrollToBottomListener;
    /**
     * Opaque value passed back unchanged through onScrollToBottom; it stays 0 until setCurrentPos
     * is called.
     */
    private int mCurrentPos = 0;

    public SScrollView(Context context) {
        this(context, null);
    }

    public SScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Distance in pixels, scaled for the screen density, that a finger must travel before the
        // move counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 滚动到底部监听
     *
     * @param onScrollToBottomListener
     */
    public void setOnScrollToBottomListener(OnScrollToBottomListener onScrollToBottomListener) {
        mOnScrollToBottomListener = onScrollToBottomListener;
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom(int position);

        void onScrollChange(SScrollView source, int l, int t, int oldl, int oldt);
    }

    private float preX;
    private float preY;
    private float touchSlop;
    /**
     * Set once a move is judged horizontal, so later moves return false at once; it is cleared on
     * up, cancel and the next down.
     */
    private boolean isViewPagerDragged;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float currentX = ev.getX();
        float currentY = ev.getY();
        boolean isInterceptEvent = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                preX = currentX;
                preY = currentY;
                isViewPagerDragged = false;
                isInterceptEvent = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isViewPagerDragged) {
                    return false;
                }
                float xDiff = Math.abs(preX - currentX);
                float yDiff = Math.abs(preY - currentY);
                // Example: with a slop of 16, moving 30 px sideways and 5 px down passes both
                // tests. preX and preY are not updated on move, so distance is always measured
                // from the down point.
                if (xDiff > yDiff && xDiff > touchSlop) {
                    // 横向滑动交给子View（如ViewPager）处理
                    isViewPagerDragged = true;
                    return false;
                }
                isInterceptEvent = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isViewPagerDragged = false;
                isInterceptEvent = super.onInterceptTouchEvent(ev);
                break;
            default:
                isInterceptEvent = super.onInterceptTouchEvent(ev);
                break;
        }
        return isInterceptEvent;
    }

    public void setCurrentPos(int currentPos) {
        mCurrentPos = currentPos;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Uses the last child, which for a ScrollView is normally its single content child.
        View view = getChildAt(getChildCount() - 1);
        Log.i("SScrollView", "=========== getHeight() : " + getHeight() + "======= getScrollY() : " + getScrollY());
        // 最后一个子View的底部与ScrollView可见区域底部的差值为0时，说明滚动到了底部
        int d = view.getBottom();
        // Example: child bottom 2400, view height 800 and scrollY 1600 give d = 0, which counts as
        // the bottom. A scrollY of 1500 gives 100 and is reported as an ordinary scroll change.
        d -= getHeight() + getScrollY();
        Log.i("SScrollView", "=========== d :" + d);
        // Exactly one callback fires per scroll change, because the bottom case replaces
        // onScrollChange rather than adding to it.
        if (d == 0) {
            if (mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onScrollToBottom(mCurrentPos);
            }
        } else {
            if (mOnScrollToBottomListener != null) {
                mOnScrollToBottomListener.onScrollChange(this, l, t, oldl, oldt);
            }
        }
    }
}
