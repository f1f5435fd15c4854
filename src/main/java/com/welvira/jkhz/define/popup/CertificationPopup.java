/*
 * Builds a full-screen, dimmed certification popup that shows a category title, an image and two
 * lines of text. It also offers camera, album and cancel buttons that all report to one
 * caller-supplied listener. The caller fills the content through the setters after construction,
 * and the popup itself handles no clicks.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class CertificationPopup extends PopupWindow {

    private View mView;
    private TextView tv_popup_category, tv_popup_num1, tv_popup_num2, tv_popup_camera, tv_popup_album, tv_popup_cancel;
    private ImageView iv_popup_img;

    public CertificationPopup(Context context, View.OnClickListener onClickListener) {
        super(context);
        mView = LayoutInflater.from(context).inflate(R.layout.popup_certification, null);
        tv_popup_category = (TextView) mView.findViewById(R.id.tv_popup_category);
        iv_popup_img = (ImageView) mView.findViewById(R.id.iv_popup_img);
        tv_popup_num1 = (TextView) mView.findViewById(R.id.tv_popup_num1);
        tv_popup_num2 = (TextView) mView.findViewById(R.id.tv_popup_num2);
        tv_popup_camera = (TextView) mView.findViewById(R.id.tv_popup_camera);
        tv_popup_album = (TextView) mView.findViewById(R.id.tv_popup_album);
        tv_popup_cancel = (TextView) mView.findViewById(R.id.tv_popup_cancel);
        tv_popup_camera.setOnClickListener(onClickListener);
        tv_popup_album.setOnClickListener(onClickListener);
        tv_popup_cancel.setOnClickListener(onClickListener);
        // Touches outside the content do not dismiss this popup.
        setOutsideTouchable(false);
        setContentView(mView);
        setHeight(-1);
        setWidth(-1);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    public void setTitle(String title) {
        tv_popup_category.setText(title);
    }

    /**
     * The SpannableStringBuilder overloads keep styled spans such as colours; the String overloads
     * below set plain text on the same two views.
     */
    public void setSkill1(SpannableStringBuilder sb) {
        tv_popup_num1.setText(sb);
    }

    public void setSkill2(SpannableStringBuilder sb) {
        tv_popup_num2.setText(sb);
    }

    public void setSkill1(String str) {
        tv_popup_num1.setText(str);
    }

    public void setSkill2(String str) {
        tv_popup_num2.setText(str);
    }

    /**
     * Takes a drawable resource id, not a bitmap or URI.
     */
    public void setImageResource(int resId) {
        iv_popup_img.setImageResource(resId);
    }
}
