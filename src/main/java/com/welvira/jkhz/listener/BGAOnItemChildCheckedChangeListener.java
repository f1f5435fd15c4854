package com.welvira.jkhz.listener;

import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * 这里称之为条目中的 CompoundButton 控件选中的改变监听器
 *
 */

public interface BGAOnItemChildCheckedChangeListener {
    /**
     * 条目中的 CompoundButton 控件改变选中状态回调方法
     *
     * @param parent
     * @param childView     ItemView 中的子控件
     * @param position
     * @param isChecked
     */
    void onItemChildCheckedChanged(
            ViewGroup parent,
            CompoundButton childView,
            int position,
            boolean isChecked);
}
