/*
 * Loads black-list related data through the model and sends each success to the list screen
 * according to the flag on mApi. onStart hands mApi to the model, and onSuccess later reads that
 * same mApi's flag, so the flag must still describe the finished request when the result arrives.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.api.BlackApi;
import com.welvira.jkhz.modules.person.model.BlackModel;
import com.welvira.jkhz.modules.person.other.BlackListActivity;
import com.welvira.jkhz.utils.LogUtils;

public class BlackPresenter extends BasePresenter<BlackModel, BlackListActivity
        , BlackApi> {


    public BlackPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public BlackModel createMode(@NonNull Context context) {
        return new BlackModel(context, this);
    }

    @Override
    public void onStart() {
        LogUtils.i("BlackPresenter", "====onStart======" + mApi.getFlag());
        getModel().loadData(mApi);
    }


    @Override
    public void initialized(String msg) {

    }

    @Override
    public void onSuccess(String msg) {
        // Flags 1 to 3 pass the response text to a specific view method, flags 4 to 6 only signal
        // success and drop msg, and any other flag does nothing.
        switch (mApi.getFlag()) {
            case 1:
                getView().showMessage(msg);//拉黑名单单
                break;
            case 2:
                getView().showShield(msg);//屏蔽开关
                break;
            case 3:
                getView().showRefused(msg);//被拒绝
                break;
            case 4:
                getView().showSuccess();
                break;
            case 5:
                getView().showSuccess();
                break;
            case 6:
                getView().showSuccess();
                break;

        }

    }

    @Override
    public void onError(Object error) {

    }
}
