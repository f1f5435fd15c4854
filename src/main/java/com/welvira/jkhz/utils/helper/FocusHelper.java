/*
 * Works out which follow-up group is chosen and builds the two dialogs used to pick and manage
 * groups. initChoiceGroup takes the chosen id from the first selected group in the list, or else
 * selects the first group. It then builds a FocusDialog whose checkbox callback keeps mChoiceGroup
 * up to date, and a GroupManagerDialog. Callers read the public fields afterwards.
 */
package com.welvira.jkhz.utils.helper;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.welvira.jkhz.define.FocusDialog;
import com.welvira.jkhz.define.GroupManagerDialog;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.modules.message.bean.ManageGroupBean;
import com.welvira.jkhz.utils.LogUtils;

import java.util.List;

/**
 * FocusHelper
 * 设置跟进分组
 */
public class FocusHelper {

    private final static String TAG = "FocusHelper";
    public FocusDialog mFocusDialog;
    /**
     * Id of the chosen group. It stays empty until initChoiceGroup runs.
     */
    public String mChoiceGroup = "";
    private Context mContext;
    public GroupManagerDialog mGroupManagerDialog;

    public FocusHelper(Context context) {
        mContext = context;
    }

    private boolean isChecked;//默认选择


    public void initChoiceGroup(final List<ManageGroupBean.ListBean> groups, View.OnClickListener itemClickListener) {

        int len = groups.size();
        //记录已经选择的跟进分组
        for (int i = 0; i < len; i ++) {
            // The first selected group wins: if B and C are both selected, B's id is used.
            if (groups.get(i).isSelected()) {
                isChecked = true;
                mChoiceGroup = groups.get(i).getId();
                LogUtils.i(TAG, "=====initChoiceGroup=======" + mChoiceGroup);
                break;
            }
        }

        //默认选择
        if (!isChecked && len > 0) {
            // If nothing is selected, the first group is marked selected so it starts checked. An
            // empty list leaves mChoiceGroup unchanged.
            groups.get(0).setSelected(true);
            mChoiceGroup = groups.get(0).getId();
            LogUtils.i(TAG, "=====initChoiceGroup=======" + mChoiceGroup);
        }

        // 自定义的一个对话框
        mFocusDialog = new FocusDialog(mContext);
        mFocusDialog.initFocusDialog(groups, itemClickListener, new OnCheckboxChangeListener() {
            @Override
            public void onCheckboxChange(CompoundButton buttonView, boolean isChecked, int position) {
                // position indexes the same groups list. Unchecking a box keeps the last checked
                // id.
                if (isChecked) {
                    mChoiceGroup = groups.get(position).getId();
                }
                LogUtils.i(TAG, "======mGroupWindow======" + mChoiceGroup);
            }
        });

        //分组管理dialog
        mGroupManagerDialog = new GroupManagerDialog(mContext);
        // Uses the same click listener as the focus dialog.
        mGroupManagerDialog.initGroupManagerDialog(itemClickListener);
    }

}
