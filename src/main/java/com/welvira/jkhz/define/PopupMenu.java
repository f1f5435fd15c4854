/*
 * Builds a PopupWindow menu from MenuItem entries and shows it below an anchor, aligned to its
 * right edge. Options are set with chained setters before show, which builds a fresh content view
 * and window on every call from the current items and flags. Clicking a row dismisses the window
 * and then reports the row's position. Any dismissal restores the activity window's alpha if it
 * was dimmed and calls the listener's onDismiss.
 */
package com.welvira.jkhz.define;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.listener.OnMenuItemClickListener;
import com.welvira.jkhz.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题栏右上角弹出的菜单
 */
public class PopupMenu {

    /**
     * An Activity rather than a plain Context, because dimming changes its Window attributes.
     */
    private Activity mContext;
    /**
     * addMenuItems appends, so calling it twice shows both lists.
     */
    private List<MenuItem> mMenuItems = new ArrayList<>();
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean isShowIcon = true;
    private boolean isShowAnimationStyle = true;
    private boolean isShowBackground = true;
    private OnMenuItemClickListener mListener;
    private PopupWindow mPopupWindow;

    public PopupMenu(Activity context) {
        mContext = context;
    }

    public PopupMenu setWidth(int width) {
        mWidth = width;
        return this;
    }

    public PopupMenu setHeight(int height) {
        mHeight = height;
        return this;
    }

    /**
     * 是否显示菜单图标
     */
    public PopupMenu setShowIcon(boolean showIcon) {
        isShowIcon = showIcon;
        return this;
    }

    /**
     * 是否显示弹出动画
     */
    public PopupMenu setShowAnimationStyle(boolean showAnimationStyle) {
        isShowAnimationStyle = showAnimationStyle;
        return this;
    }

    /**
     * 是否显示半透明遮罩
     */
    public PopupMenu setShowBackground(boolean showBackground) {
        isShowBackground = showBackground;
        return this;
    }

    public PopupMenu addMenuItems(List<MenuItem> items) {
        mMenuItems.addAll(items);
        return this;
    }

    public PopupMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 在anchor下方弹出菜单,右边与anchor对齐
     * @param xOff 横向偏移, null 时为0
     * @param yOff 纵向偏移, null 时为0
     */
    public PopupMenu show(View anchor, Integer xOff, Integer yOff) {
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundResource(R.drawable.btn_white_radius);
        int padding = DensityUtils.dip2px(mContext, 15);
        int len = mMenuItems.size();
        for (int i = 0; i < len; i++) {
            MenuItem item = mMenuItems.get(i);
            TextView itemView = new TextView(mContext);
            itemView.setText(item.getText());
            itemView.setTextSize(15);
            itemView.setTextColor(Color.parseColor("#1A2126"));
            itemView.setGravity(Gravity.CENTER_VERTICAL);
            itemView.setMinHeight(DensityUtils.dip2px(mContext, 45));
            itemView.setPadding(padding, 0, padding, 0);
            // Icon 0 means no icon, matching the text-only MenuItem constructor.
            if (isShowIcon && item.getIcon() != 0) {
                itemView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
                itemView.setCompoundDrawablePadding(DensityUtils.dip2px(mContext, 10));
            }
            // Copied to a final local so the anonymous listener reports this row's index.
            final int position = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, when it refers to the window created below
                    // in this same call.
                    mPopupWindow.dismiss();
                    if (mListener != null) {
                        mListener.onMenuItemClick(position);
                    }
                }
            });
            // Rows fill the width and split the height by equal weight.
            content.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }

        // Making the window focusable, giving it a background drawable and allowing outside
        // touches together let taps outside the window close it.
        mPopupWindow = new PopupWindow(content, mWidth, mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        if (isShowAnimationStyle) {
            mPopupWindow.setAnimationStyle(R.style.Animation_Dialog);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isShowBackground) {
                    setBackgroundAlpha(1f);
                }
                if (mListener != null) {
                    mListener.onDismiss();
                }
            }
        });
        // Dims the activity window to 70% alpha while the menu is open; the dismiss listener above
        // sets it back to 1.
        if (isShowBackground) {
            setBackgroundAlpha(0.7f);
        }
        // Null offsets become 0, and Gravity.RIGHT aligns the popup's right edge with the
        // anchor's.
        mPopupWindow.showAsDropDown(anchor, xOff == null ? 0 : xOff, yOff == null ? 0 : yOff, Gravity.RIGHT);
        return this;
    }

    /**
     * Sets alpha on the activity's own window attributes, which fades all of its content.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }
}
