/*
 * Presenter for the person fragment: it creates a PersonModel bound to itself, starts loading in
 * onStart by passing the api object to that model, and forwards the raw response text or the
 * error's string form straight to the fragment, with no branching on the flag.
 */
package com.welvira.jkhz.modules.person.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.person.PersonFragment;
import com.welvira.jkhz.modules.person.api.PersonApi;
import com.welvira.jkhz.modules.person.model.PersonModel;

public class PersonPresenter extends BasePresenter<PersonModel, PersonFragment, PersonApi> {
    public PersonPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public PersonModel createMode(@NonNull Context context) {
        return new PersonModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String data) {
    }

    @Override
    public void onSuccess(String data) {
        getView().showMessage(data);
    }

    @Override
    public void onError(Object o) {
        getView().showErrorMessage(o.toString());
    }
}
