/*
 * Specializes MultiItemTypeAdapter for MyBusinessBean.ListBean rows, passing context and list
 * straight to the base class and adding no behaviour of its own.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;

import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.modules.person.bean.MyBusinessBean;

import java.util.List;

public class MyBusinessAdapter extends MultiItemTypeAdapter<MyBusinessBean.ListBean> {
    public MyBusinessAdapter(Context context, List<MyBusinessBean.ListBean> datas) {
        super(context, datas);
    }
}
