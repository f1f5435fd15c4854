/*
 * Lets the first child be pulled to the left once a checker allows it, and reports a pull that
 * goes far enough. onInterceptTouchEvent watches each move and takes over the gesture when three
 * things hold: the finger has travelled left past the touch slop, the move is more horizontal than
 * vertical, and mDragChecker.canDrag allows it. onTouchEvent then shifts the child by half of the
 * finger's leftward travel. On release or cancel it springs the child back over 200 ms and calls
 * the DragListener if the shift reached mTriggerDistance. The two handlers share isDragging and
 * mDownX.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.welvira.jkhz.listener.DefaultDragChecker;
import com.welvira.jkhz.listener.DragListener;
import com.welvira.jkhz.listener.IDragChecker;
import com.welvira.jkhz.utils.DensityUtils;

/**
 * 可向左拖动的容器: 内容滑到末端后继续向左拖动,松手时回弹并回调拖动完成
 */
public class DragContainer extends FrameLayout {

    private IDragChecker mDragChecker = new DefaultDragChecker();
    private DragListener mDragListener;
    private float mDownX;
    private float mDownY;
    private boolean isDragging;
    private int mTouchSlop;
    /**
     * This is the smallest leftward translation that counts on release, set from
     * DensityUtils.dip2px(context, 60). Translation is half the finger's travel, so the finger
     * must cover twice this distance.
     */
    private int mTriggerDistance;

    public DragContainer(Context context) {
        this(context, null);
    }

    public DragContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = DensityUtils.dip2px(context, 60);
    }

    /**
     * 设置判断内容是否可以拖动的检查器
     */
    public void setIDragChecker(IDragChecker dragChecker) {
        mDragChecker = dragChecker;
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    private View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        if (content == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (-dx > mTouchSlop && Math.abs(dx) > Math.abs(dy) && mDragChecker.canDrag(content)) {
                    isDragging = true;
                    // Re-anchors at the point where the drag is taken over, so the translation
                    // starts at zero instead of jumping by the slop.
                    mDownX = ev.getX();
                }
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getContentView();
        if (content == null || !isDragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Rightward movement is clamped to zero. For example, a finger 240 px left of the
                // anchor gives a translation of -120.
                float dx = Math.min(0, event.getX() - mDownX);
                content.setTranslationX(dx / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reads the translation before the spring-back animation starts, while it still
                // holds the pulled distance.
                boolean trigger = -content.getTranslationX() >= mTriggerDistance;
                content.animate().translationX(0).setDuration(200).start();
                isDragging = false;
                if (trigger && mDragListener != null) {
                    mDragListener.onDragEvent();
                }
                break;
        }
        return true;
    }
}
