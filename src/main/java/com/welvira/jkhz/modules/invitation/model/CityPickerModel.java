/*
 * Supplies city picker JSON to the callback listener, reusing a stored Entry keyed by the request
 * URL when it holds cities and otherwise requesting it over HTTP; loadData must set mApi before
 * onNext runs, because onNext reads its URL.
 */
package com.welvira.jkhz.modules.invitation.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.api.CityPickerApi;
import com.welvira.jkhz.modules.invitation.bean.CityPickerBean;
import com.welvira.jkhz.utils.LogUtils;

public class CityPickerModel extends BaseModel<CityPickerApi> {
    public CityPickerModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(CityPickerApi api) {
        mApi = api;
        // A flag of 1 forces a network request; any other value checks the stored Entry first.
        if (1 == mApi.getFlag()) {
            mHttpManager.doHttpActivityDeal(api);
        } else {
            Entry entry = YaoyueManager.getInstance().queryEntry(api.getUrl());
            if (entry != null) {
                CityPickerBean cityPickerBean = JSONObject.parseObject(entry.getJson(), CityPickerBean.class);
                // The cached JSON is reused only if its normal_city list has at least one item; a
                // null or empty list falls back to a request.
                if (null != cityPickerBean.getData().getNormal_city() && 0 < cityPickerBean.getData().getNormal_city().size()) {
                    mCallbackListener.onSuccess(entry.getJson());
                } else {
                    mHttpManager.doHttpActivityDeal(api);
                }
            } else {
                mHttpManager.doHttpActivityDeal(api);
            }
        }
    }

    @Override
    public void onNext(String result, String method) {
        // Only the first response for a URL is stored; an existing entry is kept and just logged,
        // and the new result still reaches the listener.
        if (null == YaoyueManager.getInstance().queryEntry(mApi.getUrl())) {
            YaoyueManager.getInstance().saveEntry(new Entry(result, mApi.getUrl()));
        } else {
            LogUtils.i("InvitationFragment", "==list===" + YaoyueManager.getInstance().queryEntry((mApi.getUrl())).toString());
        }
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {

    }
}
