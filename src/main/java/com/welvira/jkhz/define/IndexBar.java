/*
 * Draws a vertical strip of index labels and maps the finger's Y position to one label while the
 * strip is touched. It shows that label in an optional TextView and scrolls a LinearLayoutManager
 * to the first source item whose getPinyin equals it. Labels start as A–Z plus #. After
 * setNeedRealIndex(true), a later setSourceDatas replaces them with the distinct non-empty pinyin
 * values in source order. Setters return this for chaining, and setNeedRealIndex must be called
 * before setSourceDatas for the filtering to happen.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welvira.jkhz.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 右侧的索引栏: 按下某个索引时显示该索引,并把列表滚动到该索引的第一条数据
 */
public class IndexBar extends View {

    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z", "#"};

    /**
     * 索引栏的数据需要提供自己所属的索引(拼音首字母)
     */
    public interface IndexBean {
        String getPinyin();
    }

    /**
     * A mutable copy of INDEX_STRING, so setSourceDatas can clear and refill it while the constant
     * stays intact.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private List<? extends IndexBean> mSourceDatas;
    private boolean isNeedRealIndex;
    private LinearLayoutManager mLayoutManager;
    private int mHeaderViewCount;
    private TextView mPressedShowTextView;
    private Paint mPaint;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(DensityUtils.dip2px(context, 12));
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = mIndexDatas.size();
        if (size == 0) {
            return;
        }
        // Each label gets an equal slice of the padded height; 27 labels on a 540px bar with no
        // padding gives 20px slots.
        float gapHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size;
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        for (int i = 0; i < size; i++) {
            // Centers the text in slot i. Ascent is negative, so subtracting (ascent + descent) /
            // 2 lowers the baseline by about half the glyph height from the slot center.
            float baseline = getPaddingTop() + gapHeight * i + gapHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = mIndexDatas.size();
        if (size == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#33000000"));
                float gapHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) size;
                // Uses the same slot height as onDraw, so y=45 with 20px slots hits index 2. The
                // clamp keeps a finger dragged past either end on the first or last label.
                int index = (int) ((event.getY() - getPaddingTop()) / gapHeight);
                index = Math.max(0, Math.min(size - 1, index));
                onIndexPressed(mIndexDatas.get(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(GONE);
                }
                break;
        }
        // Consumes every event once labels exist, so the bar keeps getting MOVE and UP after DOWN.
        return true;
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(VISIBLE);
            mPressedShowTextView.setText(text);
        }
        // The label is still shown when there is no list or data to scroll.
        if (mLayoutManager == null || mSourceDatas == null) {
            return;
        }
        int len = mSourceDatas.size();
        for (int i = 0; i < len; i++) {
            if (TextUtils.equals(text, mSourceDatas.get(i).getPinyin())) {
                // Header rows come before the data, so data index i is list position i +
                // mHeaderViewCount; offset 0 puts that item at the top. If nothing matches, the
                // list stays where it is.
                mLayoutManager.scrollToPositionWithOffset(i + mHeaderViewCount, 0);
                return;
            }
        }
    }

    /**
     * 设置按下时显示当前索引的TextView
     */
    public IndexBar setPressedShowTextView(TextView textView) {
        mPressedShowTextView = textView;
        return this;
    }

    /**
     * 是否只显示数据中实际存在的索引
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setSourceDatas(List<? extends IndexBean> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (isNeedRealIndex) {
            mIndexDatas.clear();
            for (IndexBean bean : sourceDatas) {
                String tag = bean.getPinyin();
                // Skips empty tags and keeps first-seen order, so pinyin B, A, B yields labels B,
                // A.
                if (!TextUtils.isEmpty(tag) && !mIndexDatas.contains(tag)) {
                    mIndexDatas.add(tag);
                }
            }
        }
        invalidate();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * 列表头部(不参与索引)的条目数
     */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }
}
