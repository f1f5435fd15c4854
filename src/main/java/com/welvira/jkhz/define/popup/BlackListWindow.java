/*
 * Shows a popup that spans the screen width and takes 32% of the screen height, with OK and cancel
 * labels that report to a single caller-supplied listener. The height is measured from the default
 * display before the content is set up, on a fully transparent background with a custom animation
 * style.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

/**
 * 黑名单弹出画面
 */
public class BlackListWindow extends PopupWindow {

    private Context mContext;
    private View mView;
    private int mHeight;

    public BlackListWindow(Context mContext, View.OnClickListener listener) {
        super(mContext);

        this.mContext = mContext;

        // Must run before setHeight below; otherwise mHeight is still 0 and the popup gets zero
        // height.
        calWidthAndHeight(mContext);

        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_black_list, null);
        TextView tv_popup_black_ok = (TextView) mView.findViewById(R.id.tv_popup_black_ok);
        TextView tv_popup_black_cancel = (TextView) mView.findViewById(R.id.tv_popup_black_cancel);
        // The caller distinguishes OK from cancel by the clicked view's id.
        tv_popup_black_ok.setOnClickListener(listener);
        tv_popup_black_cancel.setOnClickListener(listener);

        this.setOutsideTouchable(true);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // For example, a 1920-pixel-tall display gives 1920 × 0.32 = 614.4, truncated to 614.
        this.setHeight(mHeight);

        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        this.setAnimationStyle(R.style.Share_popupWindow_anim);
    }

    /**
     * 设置弹窗组件的高度【高度为屏幕的百分比】
     */
    private void calWidthAndHeight(Context context) {
        //屏幕高度
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The int cast truncates toward zero rather than rounding.
        mHeight = (int) (metrics.heightPixels * 0.32);
    }
}
