/*
 * Draws group header bars in a RecyclerView whose data items carry a pinyin tag, and pins the
 * current group's header at the top of the list while it scrolls. getItemOffsets reserves
 * mTitleHeight above each item that starts a new tag group, and onDraw paints the headers into
 * those gaps. onDrawOver paints the sticky header over the list and pushes it upward when the next
 * group's header reaches it. Positions are shifted by mHeaderViewCount so leading header rows
 * never get a title. The data list is kept by reference and must stay in step with the adapter.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.welvira.jkhz.utils.DensityUtils;

import java.util.List;

/**
 * 按索引分组的列表: 每组第一条上方显示索引标题,列表顶部悬停当前组的标题
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends IndexBar.IndexBean> mDatas;
    private int mHeaderViewCount;
    private int mTitleHeight;
    private int mPaddingLeft;
    private Paint mBgPaint;
    private Paint mTextPaint;
    private Rect mTextBounds = new Rect();

    public SuspensionDecoration(Context context, List<? extends IndexBar.IndexBean> datas) {
        mDatas = datas;
        mTitleHeight = DensityUtils.dip2px(context, 30);
        mPaddingLeft = DensityUtils.dip2px(context, 15);
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.parseColor("#F1F6F9"));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#999999"));
        mTextPaint.setTextSize(DensityUtils.dip2px(context, 14));
    }

    /**
     * 列表头部(不参与分组)的条目数
     */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        // Returns this so the call can be chained after the constructor. Offsets and titles are
        // computed from this value, so set it before the list lays out.
        mHeaderViewCount = headerViewCount;
        return this;
    }

    private String getTag(int dataPosition) {
        return mDatas.get(dataPosition).getPinyin();
    }

    private boolean hasTitle(int dataPosition) {
        // Negative positions belong to header rows and positions past the end have no data, so
        // neither gets a title.
        if (dataPosition < 0 || dataPosition >= mDatas.size()) {
            return false;
        }
        // Example: tags A, A, B give titles at data positions 0 and 2. TextUtils.equals treats two
        // null tags as the same group.
        return dataPosition == 0 || !TextUtils.equals(getTag(dataPosition), getTag(dataPosition - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout position minus the header count gives the index into mDatas; a negative result
        // marks a header row.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() - mHeaderViewCount;
        outRect.set(0, hasTitle(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - mHeaderViewCount;
            if (hasTitle(position)) {
                // The title is drawn in the gap reserved by getItemOffsets, directly above the
                // child's top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, getTag(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) parent.getLayoutManager();
        int first = manager.findFirstVisibleItemPosition();
        int position = first - mHeaderViewCount;
        View child = manager.findViewByPosition(first);
        // Draws nothing while a header row is first visible, when the position is past the data,
        // or when the first position has no attached view.
        if (position < 0 || position >= mDatas.size() || child == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The bar is pushed only when the next item starts a new group and the first item's bottom
        // has risen above the bar's lower edge. Example: top 0, title height 90 and child bottom
        // 60 give a translate of 60 - 0 - 90 = -30, moving the bar 30px up.
        boolean pushed = hasTitle(position + 1) && child.getBottom() < top + mTitleHeight;
        // save and restore confine the translation to this one title.
        c.save();
        if (pushed) {
            // 下一组的标题把当前标题顶上去
            c.translate(0, child.getBottom() - top - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, getTag(position));
        c.restore();
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        c.drawRect(left, top, right, top + mTitleHeight, mBgPaint);
        String text = tag == null ? "" : tag;
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        // Placing the baseline at the bar's middle plus half the text's bound height roughly
        // centres the glyphs vertically.
        c.drawText(text, left + mPaddingLeft, top + mTitleHeight / 2f + mTextBounds.height() / 2f, mTextPaint);
    }
}
