/*
 * An ImageView that, once enable() is called, draws through its own matrix built from two parts:
 * mBaseMatrix fits the drawable to the view by scale type, and mSuppMatrix holds the user's zoom
 * and pan. Pinch, drag and double tap change mSuppMatrix and mScale. applyMatrix then combines
 * both matrices, shifts the image back into view and sets the image matrix. A change of size,
 * drawable or scale type rebuilds the base and drops any zoom. Before enable(), it behaves as a
 * plain ImageView.
 */
package voice.photos;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：enable() 后支持双指缩放、拖动和双击放大/还原
 */
public class PhotoView extends ImageView {

    /**
     * Upper zoom bound relative to the fitted size. The lower bound is 1.
     */
    private static final float MAX_SCALE = 3f;

    private boolean isEnable;
    /**
     * Current zoom, kept in step with the scale in mSuppMatrix. 1 means fitted.
     */
    private float mScale = 1f;
    private Matrix mBaseMatrix = new Matrix();
    private Matrix mSuppMatrix = new Matrix();
    private Matrix mDrawMatrix = new Matrix();
    /**
     * Only CENTER_CROP is handled differently. Every other type is fitted with CENTER.
     */
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the total zoom to 1..3 and rescales this step to match. At 2.5 with
                // factor 1.5 the target is 3, so the applied factor is 1.2.
                float target = Math.max(1f, Math.min(mScale * factor, MAX_SCALE));
                factor = target / mScale;
                mScale = target;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes the detector go on reporting scrolls, taps and double
                // taps for this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging pans only when zoomed in. The distances are negated because
                // GestureDetector reports previous minus current position.
                if (mScale > 1f) {
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap window has passed, then goes
                // to the normal click listener.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: any zoom above 1 resets to fitted, otherwise the view zooms to
                // 2 around the tap point.
                if (mScale > 1f) {
                    mScale = 1f;
                    mSuppMatrix.reset();
                } else {
                    mScale = 2f;
                    mSuppMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * 开启缩放
     */
    public void enable() {
        isEnable = true;
        // Calls super directly so the overridden setScaleType does not store MATRIX in mScaleType.
        super.setScaleType(ScaleType.MATRIX);
        resetMatrix();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Once enabled, the requested type only decides how mBaseMatrix fits. The view itself
        // stays in MATRIX mode.
        if (isEnable) {
            mScaleType = scaleType;
            resetMatrix();
        } else {
            super.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (isEnable) resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isEnable) resetMatrix();
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        mScale = 1f;
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        // With no drawable, zero width, or a non-positive intrinsic size, the identity matrix is
        // used.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            setImageMatrix(mBaseMatrix);
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (mScaleType == ScaleType.CENTER_CROP) {
            // The larger factor fills dst. For 200x100 into 100x100 the scale is 1, and the
            // translation centres it: 50 - 100 = -50 on x.
            float scale = Math.max(dst.width() / src.width(), dst.height() / src.height());
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate(dst.centerX() - src.width() * scale / 2, dst.centerY() - src.height() * scale / 2);
        } else {
            // Fits inside the padded area, keeping the aspect ratio, and centres the result.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    //限制拖动范围，图片不离开视图
    private void applyMatrix() {
        // The base fit comes first; the user's zoom and pan are applied on top.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            mDrawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            // An axis that is no wider than the view is centred. A wider axis is shifted so that
            // no gap shows at either edge. With a view 100 wide and an image 300 wide at left 20,
            // dx is -20.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The same correction is stored in mSuppMatrix, so the next gesture starts from the
            // corrected position.
            mSuppMatrix.postTranslate(dx, dy);
            mDrawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(mDrawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return super.onTouchEvent(event);
        }
        if (mScale > 1f) {
            // While zoomed, the parent is asked not to take over the gesture, so drags pan the
            // image.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this view.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }
}
