/*
 * Lays out the child at index 0 as the row content and the other visible children side by side to
 * its right, then reveals them by scrolling the whole layout horizontally. A mostly horizontal
 * move past the touch slop is intercepted and followed with scrollTo, clamped between 0 and the
 * menu width. On release, a Scroller animates the layout fully open or fully closed. A tap on the
 * content while the menu is open is consumed and only closes the menu. The scroll range,
 * mMenuWidth, is recomputed on every measure pass.
 */
package voice.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑显示菜单的条目布局：第一个子 View 为内容，其余子 View 依次排在右侧作为菜单
 */
public class SwipeMenuLayout extends ViewGroup {

    private int mTouchSlop;
    /**
     * Sum of the measured widths of the visible children after index 0; it is the upper bound for
     * scrollX and the fully open position.
     */
    private int mMenuWidth;
    /**
     * mDownX and mDownY mark where the gesture started, for the slop checks; mLastX is the x of
     * the previous move, so each move scrolls only by its own distance.
     */
    private float mDownX, mDownY, mLastX;
    /**
     * isClosing is set when an ACTION_DOWN closed an open menu, so onTouchEvent swallows the rest
     * of that gesture until UP or CANCEL.
     */
    private boolean isDragging, isClosing;
    private boolean isSwipeEnable = true;
    private Scroller mScroller;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
        // Being clickable makes the ViewGroup's own onTouchEvent return true for ACTION_DOWN, so
        // the layout keeps receiving the gesture even when no child consumes it.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mMenuWidth = 0;
        int contentWidth = 0;
        int height = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
            // Only index 0 counts as content; if that child is GONE, contentWidth stays 0 and
            // every visible child adds to the menu width.
            if (i == 0) {
                contentWidth = child.getMeasuredWidth();
            } else {
                mMenuWidth += child.getMeasuredWidth();
            }
        }
        // The layout's own width covers only the content plus padding, so the menu lies beyond the
        // right edge until scrolled in; e.g. content 360 with menus 80 and 80 gives width 360 and
        // mMenuWidth 160.
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        //菜单与内容同高
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Menus keep their own width but are given exactly the final inner height, so they
            // fill the row even when the content is the tallest child.
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children are placed in a chain from the left padding, so each menu starts where the
            // previous visible child ends, outside the layout's width until scrolled.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.isSwipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Disabling swipe jumps straight back to closed, without animation.
            scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                isDragging = false;
                //菜单打开时点击内容区域，先关闭菜单
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    isClosing = true;
                    smoothCloseMenu();
                    // Returning true from the intercept sends the rest of the gesture to
                    // onTouchEvent, where isClosing swallows it.
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Only a horizontal move beyond the slop is taken over, leaving vertical scrolls
                // to the parent and taps to the children.
                if (dx > mTouchSlop && dx > dy) {
                    isDragging = true;
                    // Keeps the parent from taking the gesture for vertical scrolling while the
                    // row is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        if (isClosing) {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                isClosing = false;
            }
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the down, so the start point is recorded here as
                // well.
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here, for when the layout itself took the down; in that
                // case onInterceptTouchEvent is not called for the later moves.
                if (!isDragging && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    isDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (isDragging) {
                    // Moving the finger left raises scrollX; e.g. mLastX 300, current x 280 and
                    // scrollX 50 give 70, which is then clamped to 0..mMenuWidth.
                    int scrollX = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(scrollX, mMenuWidth)), 0);
                    mLastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Past a third of the menu width the menu snaps open, otherwise it closes;
                    // with mMenuWidth 160 the threshold is 53, so a release at scrollX 60 opens
                    // and one at 50 closes.
                    if (getScrollX() > mMenuWidth / 3) {
                        smoothOpenMenu();
                    } else {
                        smoothCloseMenu();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothOpenMenu() {
        // Animates from the current offset by the distance that remains to mMenuWidth;
        // computeScroll applies each frame.
        mScroller.startScroll(getScrollX(), 0, mMenuWidth - getScrollX(), 0);
        invalidate();
    }

    public void smoothCloseMenu() {
        // Animates scrollX back to 0 over the Scroller's default duration.
        mScroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame advances the Scroller and invalidates again until the animation ends; this
        // drives both opening and closing.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Resets the layout to closed, so it starts closed if it is attached again.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
