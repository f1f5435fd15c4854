/*
 * Passes the context and CommunicateBean.ListBean list straight to MultiItemTypeAdapter and adds
 * nothing else, so all item types and binding come from that base class.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;

import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.modules.communication.bean.CommunicateBean;

import java.util.List;

public class CommunicateAdapter extends MultiItemTypeAdapter<CommunicateBean.ListBean> {
    public CommunicateAdapter(Context context, List<CommunicateBean.ListBean> datas) {
        super(context, datas);
    }
}
