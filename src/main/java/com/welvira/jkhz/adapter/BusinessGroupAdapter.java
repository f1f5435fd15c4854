/*
 * Adds nothing of its own: hands the context and the BusinessGroupBean.ListBean items to
 * MultiItemTypeAdapter, which supplies all list behaviour.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;

import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.modules.business.bean.BusinessGroupBean;

import java.util.List;

public class BusinessGroupAdapter extends MultiItemTypeAdapter<BusinessGroupBean.ListBean> {
	public BusinessGroupAdapter(Context context, List<BusinessGroupBean.ListBean> datas) {
		super(context, datas);
	}
}
