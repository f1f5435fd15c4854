/*
 * Shows a full-screen update prompt from popup_update with a description and two buttons,
 * tv_popup_call and tv_popup_cancel, which share one click listener; the dismiss listener runs
 * whenever the popup closes. enableForce switches to forced mode: the cancel button is hidden,
 * tv_popup_call gets 50 dp side margins, and outside taps do not dismiss the popup.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

public class UpdateWindow extends PopupWindow {

    private TextView tv_popup_call, tv_popup_cancel, tv_popup_description;
    private View mView,view_divider2;

    public UpdateWindow(Context context, String message, boolean enableForce, View.OnClickListener onWindowsClickListener, PopupWindow.OnDismissListener dismissListener) {
        mView = LayoutInflater.from(context).inflate(R.layout.popup_update, null);
        tv_popup_call = (TextView) mView.findViewById(R.id.tv_popup_call);
        tv_popup_cancel = (TextView) mView.findViewById(R.id.tv_popup_cancel);
        tv_popup_description = (TextView) mView.findViewById(R.id.tv_popup_description);

        // A null or empty message keeps the description text from the layout.
        if (!TextUtils.isEmpty(message)) {
            tv_popup_description.setText(message);
        }
        tv_popup_call.setOnClickListener(onWindowsClickListener);
        tv_popup_cancel.setOnClickListener(onWindowsClickListener);
        if(enableForce){
            tv_popup_cancel.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_popup_call.getLayoutParams();
            // The margins are written into the existing layout params object in place, with no
            // setLayoutParams call.
            params.leftMargin = params.rightMargin = DensityUtils.dip2px(context,50);
        }

        setContentView(mView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Only the non-forced mode gets a transparent background together with dismissal on
        // outside touch; forced mode sets no background at all.
        if (enableForce == false){
            ColorDrawable dw = new ColorDrawable(0x00);
            setBackgroundDrawable(dw);
            setOutsideTouchable(true);
        }else {
            setOutsideTouchable(false);
        }
        setOnDismissListener(dismissListener);
    }


    public void setBottomRightText(String text) {
        tv_popup_call.setText(text);
    }


    /**
     * Applies the fixed color #1A2126 to tv_popup_cancel and takes no color argument.
     */
    public void setBottomLeftTextColor() {
        tv_popup_cancel.setTextColor(Color.parseColor("#1A2126"));
    }
}
