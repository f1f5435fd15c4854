/*
 * Loads personal data and prefers a cookie row stored for the login URL over a network call.
 * loadData hands the stored text to onSuccess at once when the row is found; only otherwise does
 * it send the PersonApi request, whose result onNext relays.
 */
package com.welvira.jkhz.modules.person.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.retrofit.http.cookie.CookieResult;
import com.welvira.jkhz.base.retrofit.utils.CookieDbUtil;
import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.modules.person.api.PersonApi;
import com.welvira.jkhz.utils.Constant;

/**
 * 个人模块
 */

public class PersonModel extends BaseModel<PersonApi> {
    /**
     * Holds the last cookie lookup from loadData; null means no row was found for the login key.
     */
    CookieResult result;

    public PersonModel(@NonNull Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    @Override
    public void loadData(PersonApi personApi) {
        result = CookieDbUtil.getInstance().queryCookieBy(Constant.URL_FIXTURE + "login");
        if (result != null) {
            mCallbackListener.onSuccess(result.getResult());
        } else {
            mHttpManager.doHttpFragmentDeal(personApi);
        }
    }

    @Override
    public void onNext(String result, String method) {
        // Uses the result parameter, which shadows the cookie field of the same name.
        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e);
    }
}
