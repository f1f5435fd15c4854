/*
 * Builds a full-screen popup from the popup_collect layout with a delete button and a cancel
 * button that both report to the single listener the caller passes; that listener tells them apart
 * by view id and must call dismiss itself. Nothing here shows the window, so the caller places it,
 * and setTopText can relabel the delete button before or while it is up.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class CollectWindow extends PopupWindow{
    private Context mContext;
    private View mView;
    private TextView tv_popup_delete;
    private TextView tv_popup_cancel;

    public CollectWindow(Context context, OnClickListener listener){
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.popup_collect,null);
        tv_popup_delete = (TextView) mView.findViewById(R.id.tv_popup_delete);
        tv_popup_cancel = (TextView) mView.findViewById(R.id.tv_popup_cancel);
        tv_popup_delete.setOnClickListener(listener);
        tv_popup_cancel.setOnClickListener(listener);
        //设置外部可触摸
        this.setOutsideTouchable(true);
        this.setContentView(mView);
        //设置弹出窗体的宽/高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Only the later setBackgroundDrawable call below takes effect, so the window ends up with
        // a fully transparent background.
        this.setBackgroundDrawable(new BitmapDrawable());
        //设置背景透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Changes only the delete button's label; the cancel button keeps the text from the layout.
     */
    public void setTopText(String text) {
        tv_popup_delete.setText(text);
    }


}
