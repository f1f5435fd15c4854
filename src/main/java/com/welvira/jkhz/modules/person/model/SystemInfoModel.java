/*
 * Sends a SystemInfoApi request, then saves each response with YaoyueManager under one of two keys
 * chosen by the api's flag before passing it to onSuccess. loadData must come first because onNext
 * reads the flag from mApi.
 */
package com.welvira.jkhz.modules.person.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.person.api.SystemInfoApi;
import com.welvira.jkhz.utils.Constant;

/**
 * 个人模块
 */

public class SystemInfoModel extends BaseModel<SystemInfoApi> {

    public SystemInfoModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(SystemInfoApi systemInfoApi) {
        mApi = systemInfoApi;
        mHttpManager.doHttpActivityDeal(systemInfoApi);
    }

    @Override
    public void onNext(String result, String method) {
        // Flag 1 uses the articles-by-hot key; any other value, for example 2, falls to the
        // message-list key.
        if (1 == mApi.getFlag()) {
            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "r=cms-articles/articles-by-hot"));
        } else {
            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "r=user/message-list"));
        }
        // Reached for every flag, after the entry is saved.
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e);
    }
}
