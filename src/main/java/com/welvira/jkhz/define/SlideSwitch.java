/*
 * A toggle drawn as a rounded track with a white knob on the left when off and on the right when
 * on. A touch released on an enabled switch flips the state through setState. setState redraws and
 * calls the listener's open or close, including when it is called from code with an unchanged
 * state.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvira.jkhz.utils.DensityUtils;

/**
 * 滑动开关: 点击切换开/关,并回调当前状态
 */
public class SlideSwitch extends View {

    private static final int COLOR_OPEN = Color.parseColor("#50ABF1");
    private static final int COLOR_CLOSE = Color.parseColor("#E5E5E5");

    private boolean isOpen;
    private SlideListener mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 50x30dp; resolveSize keeps these unless the parent's measure spec fixes or
        // caps the size.
        int width = resolveSize(DensityUtils.dip2px(getContext(), 50), widthMeasureSpec);
        int height = resolveSize(DensityUtils.dip2px(getContext(), 30), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        // Half the height, so the track ends are fully rounded; this is also the knob's vertical
        // center and outer radius.
        float radius = height / 2;
        mPaint.setColor(isOpen ? COLOR_OPEN : COLOR_CLOSE);
        mRect.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        mPaint.setColor(Color.WHITE);
        // Insets the knob by 1/15 of the height. On a 30px switch the radius is 15 and the knob
        // radius is 13, centered at x=15 when off or at width minus 15 when on.
        float padding = height / 15;
        float cx = isOpen ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - padding, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // When disabled, returns false so the event is not consumed and nothing toggles.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setState(!isOpen);
        }
        return true;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * 设置开关状态,并回调监听
     */
    public void setState(boolean open) {
        isOpen = open;
        invalidate();
        if (mListener != null) {
            if (open) {
                mListener.open(this);
            } else {
                mListener.close(this);
            }
        }
    }

    public void setSlideListener(SlideListener listener) {
        mListener = listener;
    }

    public interface SlideListener {
        void open(SlideSwitch slideSwitch);

        void close(SlideSwitch slideSwitch);
    }
}
