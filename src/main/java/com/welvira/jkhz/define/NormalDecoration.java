/*
 * Reserves a gap after each RecyclerView item, below it for vertical orientation and to its right
 * otherwise, and paints the gap only when a color was given. getItemOffsets makes the space, and
 * onDraw fills it beneath the items using each child's current bounds.
 */
package com.welvira.jkhz.define;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目之间的间隔,可指定间隔颜色
 */
public class NormalDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mWidth;      // 横向列表的间隔宽度
    private int mHeight;     // 纵向列表的间隔高度
    private Paint mPaint;

    /**
     * Without a color, mPaint stays null, so the gaps are reserved but not painted.
     */
    public NormalDecoration(int orientation, int width, int height) {
        this(orientation, width, height, null);
    }

    public NormalDecoration(int orientation, int width, int height, String color) {
        mOrientation = orientation;
        mWidth = width;
        mHeight = height;
        if (color != null) {
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.parseColor(color));
            mPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal and
        // uses mWidth, so only one of width and height matters per instance.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, mWidth, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mPaint == null) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The gap starts just past the child's bottom margin. For example, a child ending
                // at 200 with margin 4 and mHeight 2 fills 204 to 206 across the parent's padded
                // width.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mHeight, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mWidth, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
