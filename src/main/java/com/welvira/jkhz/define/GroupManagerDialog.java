/*
 * Dialog for creating a group. initGroupManagerDialog must be called before the dialog is shown;
 * it inflates popup_manage and gives the cancel and save views to one listener.
 */
package com.welvira.jkhz.define;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welvira.jkhz.R;

/**
 * 新建分组的Dialog
 */
public class GroupManagerDialog extends Dialog {

    public GroupManagerDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * @param listener 取消(R.id.tv_dialog_manage_cancel)与保存(R.id.tv_dialog_manage_save)的点击监听
     */
    public void initGroupManagerDialog(View.OnClickListener listener) {
        // Both views share the listener, which must tell them apart by view id.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_manage, null);
        view.findViewById(R.id.tv_dialog_manage_cancel).setOnClickListener(listener);
        view.findViewById(R.id.tv_dialog_manage_save).setOnClickListener(listener);
        setContentView(view);
    }
}
