package com.welvira.jkhz.modules.invitation.other;

import android.widget.TextView;

import rx.functions.Action1;

/**
 * Forwards footer events to the fragment together with the footer view.
 */
class SearchPersonFragmentLambda1 implements Action1<Void> {

    private final SearchPersonFragment fragment;
    private final TextView view;

    SearchPersonFragmentLambda1(SearchPersonFragment fragment, TextView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void call(Void o) {
        fragment.lambdaInitFooter(view, o);
    }

}
