/*
 * Builds a full-screen operation menu popup whose buttons all report to one caller-supplied click
 * listener. An integer chooses which layout and which of its buttons are looked up and wired. Each
 * constructor inflates its layouts up front, fills only the fields for the chosen variant, then
 * applies the same full-screen, focusable, dimmed-background settings. The getter and setters used
 * after construction act on fields that only some variants fill, so callers must use the ones that
 * match the variant the window was built with.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.ViewUtils;

/**
 * Operation menu popup; discriminant selects the layout: 0 and 2 use popup_business_operate,
 * 1 uses popup_business_operate2, 3 uses popup_business_operate4.
 */
public class BusinessWindow extends PopupWindow {

    private Context mContext;

    private TextView tv_popup_stick, tv_popup_collect, tv_popup_shield, tv_popup_report, tv_popup_cancel_stick, tv_popup_cancel;

    /**
     * mView serves both discriminant 0 and 2, so those variants share one inflated layout but wire
     * different buttons; view holds the view_hint child and is only assigned for variant 0.
     */
    private View mView, mView2, mView3, view;

    /**
     * These fields stay null unless their variant is built: tv_popup_delete, tv_popup_top and
     * divideLine for 1, and the four trade fields for 3.
     */
    private TextView tv_popup_delete, tv_popup_top, tv_popup_trade_collect, tv_popup_trade_status, tv_popup_trade_delete, tv_popup_trade_cancel;
    private View divideLine;

    public BusinessWindow(Context mContext, int discriminant, View.OnClickListener clickListener) {
        this.mContext = mContext;
        // All three layouts are inflated whatever the discriminant is, even though only one
        // becomes the content view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_business_operate, null);
        mView2 = LayoutInflater.from(mContext).inflate(R.layout.popup_business_operate2, null);
        mView3 = LayoutInflater.from(mContext).inflate(R.layout.popup_business_operate4, null);

        // A value outside 0 to 3 matches no branch, so this constructor sets no content view for
        // it.
        if (discriminant == 0) {
            tv_popup_stick = (TextView) mView.findViewById(R.id.tv_popup_stick);
            tv_popup_collect = (TextView) mView.findViewById(R.id.tv_popup_collect);
            tv_popup_shield = (TextView) mView.findViewById(R.id.tv_popup_shield);
            tv_popup_report = (TextView) mView.findViewById(R.id.tv_popup_report);
            tv_popup_cancel_stick = (TextView) mView.findViewById(R.id.tv_popup_cancel_stick);
            tv_popup_cancel = (TextView) mView.findViewById(R.id.tv_popup_cancel);
            view = mView.findViewById(R.id.view_hint);

            tv_popup_stick.setOnClickListener(clickListener);
            tv_popup_collect.setOnClickListener(clickListener);
            tv_popup_shield.setOnClickListener(clickListener);
            tv_popup_report.setOnClickListener(clickListener);
            tv_popup_cancel_stick.setOnClickListener(clickListener);
            tv_popup_cancel.setOnClickListener(clickListener);
            setContentView(mView);

        } else if (1 == discriminant) {
            tv_popup_delete = (TextView) mView2.findViewById(R.id.tv_popup_delete);
            tv_popup_top = (TextView) mView2.findViewById(R.id.tv_popup_top);
            // tv_popup_cancel is shared across variants and points at the cancel button of
            // whichever layout was chosen.
            tv_popup_cancel = (TextView) mView2.findViewById(R.id.tv_popup_cancel);
            // divideLine is kept so setPopupTopVisibility can show or hide it together with the
            // top button.
            divideLine = mView2.findViewById(R.id.view);
            tv_popup_delete.setOnClickListener(clickListener);
            tv_popup_cancel.setOnClickListener(clickListener);
            tv_popup_top.setOnClickListener(clickListener);
            setContentView(mView2);

        } else if (2 == discriminant) {
            tv_popup_collect = (TextView) mView.findViewById(R.id.tv_popup_collect);
            tv_popup_cancel = (TextView) mView.findViewById(R.id.tv_popup_cancel);
            tv_popup_report = (TextView) mView.findViewById(R.id.tv_popup_report);
            // Variant 2 reuses the variant 0 layout but hides the report button and its divider;
            // the stick, shield and cancel-stick views stay in the layout but get no listener
            // here.
            mView.findViewById(R.id.view_divider).setVisibility(View.GONE);
            tv_popup_report.setVisibility(View.GONE);
            tv_popup_collect.setOnClickListener(clickListener);
            tv_popup_cancel.setOnClickListener(clickListener);
            setContentView(mView);

        } else if (3 == discriminant) {
            tv_popup_trade_collect = (TextView) mView3.findViewById(R.id.tv_popup_trade_collect);
            tv_popup_trade_status = (TextView) mView3.findViewById(R.id.tv_popup_trade_status);
            tv_popup_trade_delete = (TextView) mView3.findViewById(R.id.tv_popup_trade_delete);
            tv_popup_trade_cancel = (TextView) mView3.findViewById(R.id.tv_popup_trade_cancel);

            tv_popup_trade_collect.setOnClickListener(clickListener);
            tv_popup_trade_status.setOnClickListener(clickListener);
            tv_popup_trade_delete.setOnClickListener(clickListener);
            tv_popup_trade_cancel.setOnClickListener(clickListener);
            setContentView(mView3);
        }

        // Height and width of -1 equal MATCH_PARENT, so the popup covers the whole screen.
        setOutsideTouchable(true);
        setHeight(-1);
        setWidth(-1);
        setFocusable(true);
        // 0xb0000000 is ARGB black with alpha 0xb0 (176 of 255, about 69% opaque), which dims
        // whatever lies behind the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    /**
     * Handles only variants 0 and 1 and also attaches a dismiss listener; the variant 3 layout is
     * not inflated here, so mView3 stays null.
     */
    public BusinessWindow(Context mContext, int discriminant, View.OnClickListener clickListener, OnDismissListener dismissListener) {
        this.mContext = mContext;
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_business_operate, null);
        mView2 = LayoutInflater.from(mContext).inflate(R.layout.popup_business_operate2, null);

        if (discriminant == 0) {
            tv_popup_stick = (TextView) mView.findViewById(R.id.tv_popup_stick);
            tv_popup_collect = (TextView) mView.findViewById(R.id.tv_popup_collect);
            tv_popup_shield = (TextView) mView.findViewById(R.id.tv_popup_shield);
            tv_popup_report = (TextView) mView.findViewById(R.id.tv_popup_report);
            tv_popup_cancel_stick = (TextView) mView.findViewById(R.id.tv_popup_cancel_stick);
            tv_popup_cancel = (TextView) mView.findViewById(R.id.tv_popup_cancel);
            view = mView.findViewById(R.id.view_hint);

            tv_popup_stick.setOnClickListener(clickListener);
            tv_popup_collect.setOnClickListener(clickListener);
            tv_popup_shield.setOnClickListener(clickListener);
            tv_popup_report.setOnClickListener(clickListener);
            tv_popup_cancel_stick.setOnClickListener(clickListener);
            tv_popup_cancel.setOnClickListener(clickListener);
        } else if (1 == discriminant) {
            tv_popup_delete = (TextView) mView2.findViewById(R.id.tv_popup_delete);
            tv_popup_top = (TextView) mView2.findViewById(R.id.tv_popup_top);
            tv_popup_cancel = (TextView) mView2.findViewById(R.id.tv_popup_cancel);
            divideLine = mView2.findViewById(R.id.view);
            tv_popup_delete.setOnClickListener(clickListener);
            tv_popup_cancel.setOnClickListener(clickListener);
            tv_popup_top.setOnClickListener(clickListener);
        }

        setOutsideTouchable(true);
        // The content view is mView for 0 and mView2 for every other value, including 2 and 3,
        // whose fields this constructor never fills.
        setContentView(discriminant == 0 ? mView : mView2);
        setHeight(-1);
        setWidth(-1);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

        setOnDismissListener(dismissListener);
    }

    /**
     * Besides returning the shield button, this hides the view_hint view as a side effect; both
     * are only set for variant 0, so other variants get null back.
     */
    public TextView getTv_popup_shield() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return tv_popup_shield;
    }

    public void setPopupTopVisibility(boolean visibility) {
        // Hands the top button and its divider to ViewUtils together; both are assigned only for
        // variant 1.
        ViewUtils.visibility(visibility, tv_popup_top, divideLine);
    }

    public void setPopupTopText(String value) {
        // Null or empty input leaves the label unchanged. Otherwise the value must parse as an int
        // or parseInt throws NumberFormatException; for example "2" gives the cancel-top label,
        // and "0" or "-1" gives the top label.
        if (!TextUtils.isEmpty(value)) {
            if (Integer.parseInt(value) > 0) {
                tv_popup_top.setText("取消置顶");
            } else {
                tv_popup_top.setText("置顶");
            }
        }
    }
}
