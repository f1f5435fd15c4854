/*
 * Presenter for the group search fragment. onStart loads through SearchGroupModel with the shared
 * mApi. Success strings go unchanged to showMessage, and failures go to showErrorMessage as text.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.api.SearchGroupApi;
import com.welvira.jkhz.modules.invitation.model.SearchGroupModel;
import com.welvira.jkhz.modules.invitation.other.SearchGroupFragment;

public class SearchGroupPresenter extends
    BasePresenter<SearchGroupModel, SearchGroupFragment, SearchGroupApi> {

    public SearchGroupPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public SearchGroupModel createMode(@NonNull Context context) {
        return new SearchGroupModel(context,this);
    }

    @Override
    public void onStart() {
        // Search terms or paging come only from mApi as set before this call.
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String s) {

    }

    @Override
    public void onSuccess(String o) {
        getView().showMessage(o);
    }

    @Override
    public void onError(Object o) {
        // The error must be non-null, because toString is called on it.
        getView().showErrorMessage(o.toString());
    }
}
