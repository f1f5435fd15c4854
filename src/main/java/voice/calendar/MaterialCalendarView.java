/*
 * Extends the library calendar view and inserts an image at the start of its first child. Clicks
 * on that image go to an optional listener set through setonGoBackListener.
 */
package voice.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 日历控件：在顶部栏加入返回按钮
 */
public class MaterialCalendarView extends com.prolificinteractive.materialcalendarview.MaterialCalendarView {

    private onGoBackListener mOnGoBackListener;

    public interface onGoBackListener {
        void onGoBack(View view);
    }

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Relies on the superclass constructor having already built child 0 as a ViewGroup. The
        // image is added there at index 0, 40 dp wide and full height.
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(v -> {
            // The listener is read at click time, so it can be set after construction. Clicks do
            // nothing while it is null.
            if (mOnGoBackListener != null) {
                mOnGoBackListener.onGoBack(v);
            }
        });
        ((ViewGroup) getChildAt(0)).addView(back, 0, new ViewGroup.LayoutParams(DensityUtils.dip2px(context, 40), ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setonGoBackListener(onGoBackListener listener) {
        this.mOnGoBackListener = listener;
    }
}
