/*
 * Adds nothing of its own: hands the context and the BusinessFriendBean.ListBean items to
 * MultiItemTypeAdapter, which supplies all list behaviour.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;

import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.modules.business.bean.BusinessFriendBean;

import java.util.List;

public class BusinessFriedAdapter extends MultiItemTypeAdapter<BusinessFriendBean.ListBean> {
	public BusinessFriedAdapter(Context context, List<BusinessFriendBean.ListBean> datas) {
		super(context, datas);
	}

}
