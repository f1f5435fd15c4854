/*
 * Presenter for the person search fragment. onStart loads through SearchPersonModel with the
 * shared mApi, and a successful response string goes unchanged to the fragment's showMessage.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.api.SearchPersonApi;
import com.welvira.jkhz.modules.invitation.model.SearchPersonModel;
import com.welvira.jkhz.modules.invitation.other.SearchPersonFragment;

public class SearchPersonPresenter  extends BasePresenter<SearchPersonModel, SearchPersonFragment, SearchPersonApi> {

	public SearchPersonPresenter(@NonNull Context context) {
		super(context);
	}

	@Override
	public SearchPersonModel createMode(@NonNull Context context) {
		return new SearchPersonModel(context, this);
	}

	@Override
	public void onStart() {
		// The model reads the request settings from mApi at the time of this call.
		getModel().loadData(mApi);
	}

	@Override
	public void initialized(String s) {

	}

	@Override
	public void onSuccess(String o) {
		// No flag check here, so every success result takes this one path.
		getView().showMessage(o);
	}

	@Override
	public void onError(Object o) {
		
	}
}
