/*
 * Builds a full-screen dimmed popup from popup_hint_search with a title and two bottom buttons;
 * both buttons go to the caller's single listener, which must tell them apart by view id and
 * dismiss the window itself. Nothing here shows the window, and the three setters replace the
 * title and the left and right button texts, whether the popup is showing or not.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class HintSearchWindow extends PopupWindow{
    private TextView tv_popup_hint_search_title;
    private TextView tv_popup_hint_search_cancel;
    private TextView tv_popup_hint_search_call;

    public HintSearchWindow(Context context, OnClickListener listener){
        View view = LayoutInflater.from(context).inflate(R.layout.popup_hint_search, null);
        tv_popup_hint_search_title = (TextView) view.findViewById(R.id.tv_popup_hint_search_title);
        tv_popup_hint_search_cancel = (TextView) view.findViewById(R.id.tv_popup_hint_search_cancel);
        tv_popup_hint_search_call = (TextView) view.findViewById(R.id.tv_popup_hint_search_call);

        tv_popup_hint_search_cancel.setOnClickListener(listener);
        tv_popup_hint_search_call.setOnClickListener(listener);

        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        update();
    }

    /**
     * Sets the title text, not a phone number field, despite the parameter name.
     */
    public void setText(String tell) {
        tv_popup_hint_search_title.setText(tell);
    }

    public void setBottomLeftText(String text) {
        tv_popup_hint_search_cancel.setText(text);
    }

    public void setBottomRightText(String text) {
        tv_popup_hint_search_call.setText(text);
    }

}
