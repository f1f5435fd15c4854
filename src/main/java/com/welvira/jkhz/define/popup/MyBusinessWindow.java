/*
 * Shows a full-screen popup on a dimmed background with pin, delete and cancel actions, and routes
 * their clicks to one listener that the caller supplies. The caller builds the popup, then calls
 * setPopupTopText with a numeric flag so that the pin option reads either pin or unpin.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class MyBusinessWindow extends PopupWindow {
    private TextView tv_popup_stick, tv_popup_cancel,tv_popup_cancel_stick,  tv_popup_delete;
    private TextView tv_popup_top;
    private Context mContext;
    private View mView;

    public MyBusinessWindow(Context context, View.OnClickListener listener) {
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.popup_business_operate3, null);

        tv_popup_stick = (TextView) mView.findViewById(R.id.tv_popup_stick);
        tv_popup_cancel_stick = (TextView) mView.findViewById(R.id.tv_popup_cancel_stick);
        tv_popup_delete = (TextView) mView.findViewById(R.id.tv_popup_delete);

        tv_popup_cancel = (TextView) mView.findViewById(R.id.tv_popup_cancel);
        // The pin view also serves as the label that setPopupTopText rewrites.
        tv_popup_top = tv_popup_stick;

        //设置监听器
        tv_popup_stick.setOnClickListener(listener);
        tv_popup_delete.setOnClickListener(listener);
        tv_popup_cancel.setOnClickListener(listener);

        // Together with focusable and the background drawable, this lets touches outside the
        // content dismiss the popup.
        setOutsideTouchable(true);
        setContentView(mView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A semi-transparent black fill with alpha 0xb0 dims the screen behind the full-size
        // content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    /**
     * Null or empty input leaves the label unchanged. A positive number such as "1" shows the
     * unpin text, zero or a negative number shows the pin text, and non-numeric text makes
     * parseInt throw NumberFormatException.
     */
    public void setPopupTopText(String to_set) {
        if(!TextUtils.isEmpty(to_set))
            if(Integer.parseInt(to_set)>0){
                tv_popup_top.setText("取消置顶");
            }else{
                tv_popup_top.setText("置顶");
            }
    }
}
