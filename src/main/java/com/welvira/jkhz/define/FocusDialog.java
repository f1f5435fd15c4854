/*
 * Builds a single-choice list of groups inside a dialog. initFocusDialog inflates the content and
 * routes cancel, confirm and the list header to one click listener, which must tell them apart by
 * view id. It also binds each row's checkbox to its bean's selected flag. The selection lives in
 * the beans of the passed list, which the dialog changes in place. initFocusDialog sets the
 * content view, so it must be called before the dialog is shown.
 */
package com.welvira.jkhz.define;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.modules.message.bean.ManageGroupBean;

import java.util.List;

/**
 * 选择跟进分组的Dialog
 */
public class FocusDialog extends Dialog {

    public FocusDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    /**
     * @param groups 分组
     * @param listener 取消(R.id.tv_popup_cancel)、确定(R.id.tv_popup_send)、分组管理(R.id.rl_manage_group_header)的点击监听
     * @param changeListener 选中分组的监听
     */
    public void initFocusDialog(final List<ManageGroupBean.ListBean> groups, View.OnClickListener listener,
                                final OnCheckboxChangeListener changeListener) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_manage_group, null);
        view.findViewById(R.id.tv_popup_cancel).setOnClickListener(listener);
        view.findViewById(R.id.tv_popup_send).setOnClickListener(listener);

        ListView lv_manage_group = (ListView) view.findViewById(R.id.lv_manage_group);
        View header = LayoutInflater.from(getContext()).inflate(R.layout.manage_group_lv_header, lv_manage_group, false);
        header.findViewById(R.id.rl_manage_group_header).setOnClickListener(listener);
        lv_manage_group.addHeaderView(header);
        // The list's own choice mode is set, but the checked state each row shows comes from the
        // beans.
        lv_manage_group.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        lv_manage_group.setAdapter(new CommonLvAdapter<ManageGroupBean.ListBean>(getContext(), groups, R.layout.manage_group_lv_item) {
            @Override
            public void convert(ViewLvHolder viewHolder, View view, final ManageGroupBean.ListBean listBean, final int position) {
                viewHolder.setText(R.id.tv_manage_group_name, listBean.getName());
                LargeTouchableAreas checkbox = (LargeTouchableAreas) viewHolder.getView(R.id.cb_manage_group_check);
                // The old listener is detached first, so setting a recycled row's state does not
                // fire a change for another item.
                checkbox.setOnCheckedChangeListener(null);
                checkbox.setChecked(listBean.isSelected());
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        // Only taps count; a programmatic setChecked leaves the checkbox unpressed
                        // and is ignored.
                        if (compoundButton.isPressed()) {
                            // Clears every group and then marks this one, so after a tap exactly
                            // one bean is selected. Tapping the checked box again still leaves it
                            // selected, while the listener receives isChecked false.
                            for (ManageGroupBean.ListBean group : groups) {
                                group.setSelected(false);
                            }
                            listBean.setSelected(true);
                            notifyDataSetChanged();
                            if (changeListener != null) {
                                changeListener.onCheckboxChange(compoundButton, isChecked, position);
                            }
                        }
                    }
                });
            }
        });
        setContentView(view);
    }
}
