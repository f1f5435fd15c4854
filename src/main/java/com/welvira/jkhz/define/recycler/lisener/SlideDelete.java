/*
 * A swipeable row that hides a delete panel to the right of its content. The first child is the
 * content and sets the row's size, and the second child is laid out just past the content's right
 * edge. A ViewDragHelper drags either child, and the other child is laid out again so the two stay
 * joined. On release the row slides open or closed, and computeScroll runs each step of that
 * slide. The optional listener hears the result of each release.
 */
package com.welvira.jkhz.define.recycler.lisener;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SlideDelete extends ViewGroup {

    private View mContent;
    private View mDelete;

    private ViewDragHelper viewDragHelper;

    private int mContentWidth;
    private int mDeleteWidth;
    private int mContentHeight;
    private int mDeleteHeight;

    private TextView tv_item_lv_historySearch;//标签名字
    private int startX;
    private int startY;

    public SlideDelete(Context context) {
        this(context, null);
    }

    public SlideDelete(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are read by position, so the layout must hold the content first and the delete
        // panel second, both present when inflation finishes.
        mContent = getChildAt(0);
        mDelete = getChildAt(1);
        viewDragHelper = ViewDragHelper.create(this, 1.0f, new MyDrawHelper());
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量子控件
        mContent.measure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = mDelete.getLayoutParams();
        // The delete panel is measured exactly at its declared layout width and height, whatever
        // spec the parent passed in.
        int width = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
        mDelete.measure(width, height);
        // The row takes only the content's size, so the delete panel sits outside the visible
        // bounds until it is slid in.
        setMeasuredDimension(mContent.getMeasuredWidth(), mContent.getMeasuredHeight());
    }

    /**
     * 先布局的是第一个,显示在下面（先画出来）
     * 删除布局显示在内容的右边
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mContentWidth = mContent.getMeasuredWidth();
        mContentHeight = mContent.getMeasuredHeight();
        mContent.layout(0, 0, mContentWidth, mContentHeight);

        mDeleteWidth = mDelete.getMeasuredWidth();
        mDeleteHeight = mDelete.getMeasuredHeight();
        // The panel takes the content's height, not its own measured height. For example, content
        // 1080 wide and delete 200 wide puts the panel at 1080 to 1280, just off the right edge.
        mDelete.layout(mContentWidth, 0, mContentWidth + mDeleteWidth, mContentHeight);
    }

    class MyDrawHelper extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            System.out.println("调用tryCaptureView");
            System.out.println("contentView : " + (mContent == child));
            // Either child can be captured, so a drag that starts on the delete panel also moves
            // the row.
            return mContent == child || mDelete == child;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // The content's left is held between -mDeleteWidth and 0. With a 200 wide panel, a
            // drag to -350 stops at -200 and a drag to +30 stops at 0.
            if (child == mContent) {
                if (left > 0) {
                    left = 0;
                } else if (-left > mDeleteWidth) {
                    left = -mDeleteWidth;
                }
            }
            // This mirrors the content's range. With content 1080 and delete 200, the panel's left
            // stays between 880 and 1080.
            if (child == mDelete) {
                if (left < mContentWidth - mDeleteWidth) {
                    left = mContentWidth - mDeleteWidth;
                } else if (left > mContentWidth) {
                    left = mContentWidth;
                }

            }
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            invalidate();
            if (changedView == mContent) {
                // 移动mDelete
                int deleteLeft = mContentWidth + left;
                int deleteRight = mContentWidth + left + mDeleteWidth;
                int deleteTop = 0;
                int deleteBottom = mContentHeight;
                mDelete.layout(deleteLeft, deleteTop, deleteRight, deleteBottom);
            } else {
                // 移动mContent
                int contentLeft = left - mContentWidth;
                int contentTop = 0;
                int contentRight = left;
                int contentBottom = mContentHeight;
                mContent.layout(contentLeft, contentTop, contentRight, contentBottom);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int mConLeft = mContent.getLeft();
            // 判断手指抬起的时候，是否到达了该显示位置
            if (-mConLeft > (mDeleteWidth / 16) ) {
                // 显示删除
                isShowDelete(true);
                if (onSlideDeleteListener!= null)
                onSlideDeleteListener.onOpen(SlideDelete.this);
            } else {
                // 不显示删除
                isShowDelete(false);
                if (onSlideDeleteListener!= null)
                onSlideDeleteListener.onClose(SlideDelete.this);

            }
            super.onViewReleased(releasedChild, xvel, yvel);
        }
    }
    private OnSlideDeleteListener onSlideDeleteListener;

    /**
     * 对外提供的方法
     */
    public void isShowDelete(boolean isShowDelete) {
        if (isShowDelete) {
            // These targets equal the clamp bounds for the open state, so both children end where
            // dragging could place them.
            viewDragHelper.smoothSlideViewTo(mContent, -mDeleteWidth, 0);
            viewDragHelper.smoothSlideViewTo(mDelete, (mContentWidth - mDeleteWidth), 0);
        } else {
            viewDragHelper.smoothSlideViewTo(mContent, 0, 0);
            viewDragHelper.smoothSlideViewTo(mDelete, mContentWidth, 0);
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the slide by one step. Posting another invalidate calls
        // computeScroll again until the slide finishes.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * 解决横向ListView滑动冲突问题
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getRawX();
                startY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int endX = (int) ev.getRawX();
                int endY = (int) ev.getRawY();
                int disX = endX - startX;
                int disY = endY - startY;
                // 是横向滑动的
                if (Math.abs(disX) > Math.abs(disY) && Math.abs(disX) > 20) {
                    // 请求父控件不要拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }

            case MotionEvent.ACTION_UP:
                break;

        }

        // The event still goes through normal dispatch after this check.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps this view receiving the whole gesture after ACTION_DOWN, so the
        // helper sees each event.
        viewDragHelper.processTouchEvent(event);
        return true;
    }

    /**
     * 显示或者关闭的回调监听
     *
     *
     */
    public interface OnSlideDeleteListener {
        /**
         * 开启了
         *
         * @param slideDelete
         */
        void onOpen(SlideDelete slideDelete);

        /**
         * 关闭了
         *
         * @param slideDelete
         */
        void onClose(SlideDelete slideDelete);

    }

    public void setOnSlideDeleteListener(OnSlideDeleteListener onSlideDeleteListener) {
        // A null listener turns off the open and close callbacks.
        this.onSlideDeleteListener = onSlideDeleteListener;
    }
}
