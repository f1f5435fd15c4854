/*
 * Shows a full-screen popup holding a text input with cancel and save buttons that share one
 * caller-supplied click listener. The caller reads the typed text through getEditText, typically
 * while handling the save click.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class ManagePopupWindow extends PopupWindow {
    private TextView tv_dialog_mange_title;
    private TextView tv_dialog_manage_cancel, tv_dialog_manage_save;
    private EditText et_dialog_manage_content;

    private Context mContext;
    private View.OnClickListener mListener;

    public ManagePopupWindow(Context context, View.OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_manage, null);

        tv_dialog_mange_title = (TextView) view.findViewById(R.id.tv_dialog_mange_title);
        tv_dialog_manage_cancel = (TextView) view.findViewById(R.id.tv_dialog_manage_cancel);
        tv_dialog_manage_save = (TextView) view.findViewById(R.id.tv_dialog_manage_save);
        et_dialog_manage_content = (EditText) view.findViewById(R.id.et_dialog_manage_content);

        tv_dialog_manage_cancel.setOnClickListener(mListener);
        tv_dialog_manage_save.setOnClickListener(mListener);

        // Outside touches do not close this popup. Being focusable lets the EditText take focus
        // and keyboard input.
        setOutsideTouchable(false);
        setFocusable(true);

        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A transparent color 0 background means only the inflated layout's own drawing shows over
        // the screen.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
    }

    /**
     * Returns the input view itself, not a copy of its text, so the caller can read or preset its
     * content.
     */
    public EditText getEditText() {
        return  et_dialog_manage_content;
    }

}
