/*
 * Adds nothing of its own: hands the context and the BusinessAllianceBean.ListBean items to
 * MultiItemTypeAdapter, which supplies all list behaviour.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;

import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.modules.business.bean.BusinessAllianceBean;

import java.util.List;

public class BusinessAllianceAdapter extends MultiItemTypeAdapter<BusinessAllianceBean.ListBean> {
	public BusinessAllianceAdapter(Context context, List<BusinessAllianceBean.ListBean> datas) {
		super(context, datas);
	}
}
