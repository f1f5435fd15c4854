package com.welvira.jkhz.modules.invitation.other;

import rx.functions.Action1;

/**
 * Forwards the emitted value to the fragment's message handler.
 */
class SearchGroupFragmentLambda5 implements Action1<Long> {

    private final SearchGroupFragment fragment;

    SearchGroupFragmentLambda5(SearchGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Long o) {
        fragment.lambdaShowMessage(o);
    }

}
