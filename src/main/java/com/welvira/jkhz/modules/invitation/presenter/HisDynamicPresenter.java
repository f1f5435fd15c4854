/*
 * Presenter for the profile dynamics fragment. Each onStart loads through the model and bumps a
 * counter. Each success logs that counter and passes the response string to showMessage, and each
 * failure shows the error's text.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.api.HisDynamicApi;
import com.welvira.jkhz.modules.invitation.model.HisDynamicModel;
import com.welvira.jkhz.modules.invitation.other.HisDynamicFragment;
import com.welvira.jkhz.utils.LogUtils;

public class HisDynamicPresenter extends
        BasePresenter<HisDynamicModel, HisDynamicFragment, HisDynamicApi> {


    /**
     * Number of onStart calls over this presenter's life. It is never reset and is read only by
     * the log line in onSuccess.
     */
    private int count;
    public HisDynamicPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public HisDynamicModel createMode(@NonNull Context context) {
        return new HisDynamicModel(context, this);
    }

    @Override
    public void onStart() {
        // Counted before the load starts, so it already includes the request whose response comes
        // next.
        count++;
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String s) {

    }

    @Override
    public void onSuccess(String o) {
        // Logs loads started so far, e.g. 3 after the third onStart, not which request this
        // response belongs to.
        LogUtils.i("HisDynamicPresenter","=============="+count);
        getView().showMessage(o);
    }

    @Override
    public void onError(Object o) {
        getView().showErrorMessage(o.toString());
    }
}
