/*
 * Ties InviteSearchActivity to the SearchModel and SearchApi types required by BasePresenter. In
 * the shown code createMode returns null and every callback body is empty, so it loads nothing and
 * shows nothing itself.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.api.SearchApi;
import com.welvira.jkhz.modules.invitation.model.SearchModel;
import com.welvira.jkhz.modules.invitation.other.InviteSearchActivity;

public class SearchPresenter  extends BasePresenter<SearchModel, InviteSearchActivity, SearchApi> {

	public SearchPresenter(@NonNull Context context) {
		super(context);
	}

	@Override
	public SearchModel createMode(@NonNull Context context) {
		// Any code that takes the model from createMode gets null here.
		return null;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void initialized(String s) {

	}

	@Override
	public void onSuccess(String o) {

	}

	@Override
	public void onError(Object o) {

	}
}
