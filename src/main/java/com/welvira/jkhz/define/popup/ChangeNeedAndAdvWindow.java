/*
 * Shows a full-screen notice popup with a caller-set title and a single acknowledge button wired
 * to the caller's listener.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class ChangeNeedAndAdvWindow extends PopupWindow {

    private TextView tv_popup_title, tv_popup_know;

    public ChangeNeedAndAdvWindow(Context context, View.OnClickListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_change_need_adv, null);
        tv_popup_title = (TextView) view.findViewById(R.id.tv_popup_title);
        tv_popup_know = (TextView) view.findViewById(R.id.tv_popup_know);
        tv_popup_know.setOnClickListener(listener);
        // Touches outside the content do not dismiss it.
        setOutsideTouchable(false);
        setFocusable(true);
        setContentView(view);
        setWidth(-1);
        setHeight(-1);
        // ColorDrawable(0) is fully transparent, so unlike the sibling popups the screen behind is
        // not dimmed.
        ColorDrawable cd = new ColorDrawable(0);
        setBackgroundDrawable(cd);
    }

    public void setText(String title) {
        tv_popup_title.setText(title);
    }
}
