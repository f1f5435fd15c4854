/*
 * Shows a full-screen, dimmed, dialog-style popup centred over a parent view, with a title, a
 * content text and three buttons. The caller sets the visibility and text of these through the
 * setters before calling show(). The no button closes the popup through this class's own onClick.
 * The yes and ok buttons are forwarded to the caller's listener.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class ButtonTitlePopupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private final TextView item_yes;
    private final TextView item_no;
    private final TextView item_ok;
    private final TextView tv_content;
    private final LinearLayout root;
    private final TextView tv_title;
    private View mView;
    /**
     * Holds the anchor view passed to the constructor; only show() uses it, as the parent for
     * showAtLocation.
     */
    private View view;

    /***
     * 是否 确定按钮
     */
    public ButtonTitlePopupWindow(Context mContext, View parent, View.OnClickListener clickListener) {
        this.view = parent;
        this.context = mContext;
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_button_title, null);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);
        root = (LinearLayout) mView.findViewById(R.id.root);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        item_yes = (TextView) mView.findViewById(R.id.item_yes);
        item_no = (TextView) mView.findViewById(R.id.item_no);
        item_ok = (TextView) mView.findViewById(R.id.item_ok);
        setOutsideTouchable(true);
        setContentView(mView);
        setHeight(-1);
        setWidth(-1);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // item_no is wired to this class so it dismisses without the caller handling it; yes and
        // ok share the caller's listener, which can tell them apart by view id.
        item_no.setOnClickListener(this);
        item_yes.setOnClickListener(clickListener);
        item_ok.setOnClickListener(clickListener);
    }

    public void setText(String content) {
        tv_content.setText(content);
    }

    public void show() {
        // Centres the popup in the window holding the parent view, with no x or y offset.
        showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void setNoVisibility(int visibility) {
        item_no.setVisibility(visibility);
    }

    public void setYesVisibility(int visibility) {
        item_yes.setVisibility(visibility);
    }

    public void setOkVisibility(int visibility) {
        item_ok.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        tv_title.setVisibility(visibility);
    }

    public void setContentGravity(int gravity) {
        tv_content.setGravity(gravity);
    }

    public void setYesNoVisibility(int visibility) {
        item_yes.setVisibility(visibility);
        item_no.setVisibility(visibility);
    }

    public void setYesButtonText(String text) {
        item_yes.setText(text);
    }

    public void setContent(String string) {
        // Unlike setText, null or empty content is ignored and the previous text is kept.
        if (!TextUtils.isEmpty(string))
            tv_content.setText(string);
    }

    public void setBackground(int id) {
        // Takes a drawable resource id and resolves it through the stored context before applying
        // it to the root layout.
        root.setBackground(context.getResources().getDrawable(id));
    }

    public void setNoButtonText(String text) {
        item_no.setText(text);
    }

    public void setTitle(String string) {
        tv_title.setText(string);
    }

    @Override
    public void onClick(View view) {
        // Only item_no is handled; clicks from any other view given this listener do nothing.
        switch (view.getId()) {
            case R.id.item_no:
                dismiss();
                break;
        }
    }
}
