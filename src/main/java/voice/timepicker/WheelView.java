/*
 * Draws a vertical wheel of items from a NumericWheelAdapter, with the current item centred
 * between two lines and its neighbours above and below. Position is kept as mCurrentItem plus a
 * pixel remainder, mScrollOffset. Drag distances from the GestureDetector, and per-frame fling or
 * snap deltas from the Scroller, all go through doScroll, which folds whole item heights into the
 * index. When motion stops, justify animates the remainder to the nearest item boundary, and
 * computeScroll clears the offset once that animation ends. In cyclic mode indexes wrap around;
 * otherwise they are clamped at the ends.
 */
package voice.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * 滚轮选择器，上下滑动或快速滑动选择，停下时对齐到最近的条目
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private NumericWheelAdapter mAdapter;
    private boolean isCyclic;
    private int mCurrentItem;
    /**
     * Pixels scrolled past mCurrentItem, positive toward later items; doScroll keeps its size
     * below one item height.
     */
    private int mScrollOffset;
    private int mItemHeight;
    /**
     * The Scroller y read on the last frame; it is reset to 0 before each fling or snap, so only
     * the change per frame is applied.
     */
    private int mLastScrollY;
    /**
     * True while justify's snap animation runs, so the end of that animation does not start
     * another justify.
     */
    private boolean isJustifying;
    private Paint mTextPaint;
    private Paint mLinePaint;
    private Scroller mScroller;
    private GestureDetector mGestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // Row height is 2.2 times the text size; e.g. 16sp at density 2 is 32px text and 70px
        // rows.
        mItemHeight = (int) (mTextPaint.getTextSize() * 2.2f);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or snap where it is, keeping the current offset.
                mScroller.forceFinished(true);
                isJustifying = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so dragging up is positive and
                // moves toward later items.
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastScrollY = 0;
                // The velocity is negated to match the sign used by onScroll, and the fling starts
                // from y 0 with effectively unbounded limits; computeScroll feeds the change of
                // each frame into doScroll.
                mScroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                invalidate();
                return true;
            }
        });
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.mAdapter = adapter;
        // Only the pixel offset is reset; mCurrentItem keeps its previous value.
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.isCyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) return;
        int count = mAdapter.getItemsCount();
        if (isCyclic) {
            // Negative values wrap as well: with 60 items, -1 becomes 59 and 61 becomes 1.
            index = ((index % count) + count) % count;
        } else {
            // e.g. 75 with 60 items becomes 59.
            index = Math.max(0, Math.min(index, count - 1));
        }
        mCurrentItem = index;
        mScrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width fits a sample seven-character string at the text size, plus padding; the
        // height fits VISIBLE_ITEMS rows.
        int width = (int) mTextPaint.measureText("0000 00") + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private void doScroll(int delta) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) return;
        int count = mAdapter.getItemsCount();
        mScrollOffset += delta;
        // Integer division truncates toward zero, so only whole item heights move the index and
        // the remainder keeps its sign; with rows of 70, offset 150 moves 2 items and leaves 10,
        // and -150 moves -2 and leaves -10.
        int items = mScrollOffset / mItemHeight;
        int pos = mCurrentItem + items;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
            mScrollOffset -= items * mItemHeight;
        } else if (pos < 0) {
            // A non-cyclic overrun before the first item pins the wheel to it and stops any fling,
            // so the fling does not keep pushing past the end.
            pos = 0;
            mScrollOffset = 0;
            mScroller.forceFinished(true);
        } else if (pos >= count) {
            pos = count - 1;
            mScrollOffset = 0;
            mScroller.forceFinished(true);
        } else {
            mScrollOffset -= items * mItemHeight;
            // At the first or last item, a remainder that would show space beyond the end is
            // dropped, so the ends cannot be dragged past even by part of a row.
            if ((pos == 0 && mScrollOffset < 0) || (pos == count - 1 && mScrollOffset > 0)) {
                mScrollOffset = 0;
            }
        }
        mCurrentItem = pos;
        invalidate();
    }

    //停止滚动后对齐到最近的条目
    private void justify() {
        if (mScrollOffset == 0) {
            isJustifying = false;
            return;
        }
        int offset = mScrollOffset;
        // Snaps to the nearer boundary; with rows of 70, offset 20 scrolls -20 back to this item,
        // offset 50 scrolls +20 on to the next one, and offset -50 scrolls -20 to the previous
        // one.
        int target = Math.abs(offset) > mItemHeight / 2 ? (offset > 0 ? mItemHeight - offset : -mItemHeight - offset) : -offset;
        mLastScrollY = 0;
        isJustifying = true;
        // A 200 ms animation whose deltas computeScroll passes to doScroll, the same as for a
        // fling.
        mScroller.startScroll(0, 0, 0, target, 200);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        // Justify runs here only if the release started no fling; a running fling is snapped in
        // computeScroll when it finishes.
        if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
                && mScroller.isFinished()) {
            justify();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // The Scroller reports absolute positions from 0, so only the change since the last
            // frame is applied.
            doScroll(y - mLastScrollY);
            mLastScrollY = y;
            // A fling that has just ended hands over to justify; a finished snap is not justified
            // again.
            if (mScroller.isFinished() && !isJustifying) {
                justify();
            } else {
                invalidate();
            }
        } else if (isJustifying) {
            isJustifying = false;
            mScrollOffset = 0;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAdapter == null || mAdapter.getItemsCount() == 0) return;
        int count = mAdapter.getItemsCount();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Half of ascent plus descent; subtracting it from y centres the text vertically on y.
        float baseline = (fm.ascent + fm.descent) / 2f;
        // Draws three rows on each side of the centre, seven in all, which is more than the five
        // that fit, so rows sliding in at the edges are drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mCurrentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows shift up by the offset; e.g. offset 20 puts the current item 20px above the
            // centre.
            float y = centerY + i * mItemHeight - mScrollOffset;
            float distance = Math.abs(y - centerY) / mItemHeight;
            // Only the row within half a row of the centre gets the dark colour.
            mTextPaint.setColor(distance < 0.5f ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(mAdapter.getItemText(index), centerX, y - baseline, mTextPaint);
        }
        // The two lines mark a selection band one row tall around the centre.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
    }
}
