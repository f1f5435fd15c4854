/*
 * Sends invitation requests through the HTTP manager and relays the raw result string to the
 * callback listener. loadData must run before any result arrives, because onNext reads the flag of
 * the api it stored. When that flag is 0, the result is also saved as an entry keyed by the match
 * index URL before it is passed on. Errors are forwarded unchanged.
 */
package com.welvira.jkhz.modules.invitation.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.api.InvitationApi;
import com.welvira.jkhz.utils.Constant;

public class InvitationModel extends BaseModel<InvitationApi> {
    public InvitationModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(InvitationApi api) {
        mApi = api;
        mHttpManager.doHttpFragmentDeal(api);
    }

    @Override
    public void onNext(String result, String method) {
        if (0 == mApi.getFlag()) {
            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "r=match/index"));
        }
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e);
    }
}
