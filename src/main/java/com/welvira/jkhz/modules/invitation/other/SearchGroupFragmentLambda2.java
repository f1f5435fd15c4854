/*
 * Click listener for the add-group button of one search result. It stores that result and its text
 * view when built, and on a click passes them, plus the clicked view, to the fragment's
 * lambdaShareAddGroup.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.view.View;
import android.widget.TextView;

import com.welvira.jkhz.modules.invitation.bean.SearchGroupBean;

/**
 * Forwards the add-group click for a search result to the fragment.
 */
class SearchGroupFragmentLambda2 implements View.OnClickListener {

    private final SearchGroupFragment fragment;
    /**
     * Fixed for this listener's life, so each row needs its own instance to report the right item.
     */
    private final SearchGroupBean.ListBean info;
    private final TextView view;

    SearchGroupFragmentLambda2(SearchGroupFragment fragment,
        SearchGroupBean.ListBean info, TextView view) {
        this.fragment = fragment;
        this.info = info;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // v is the view that was clicked, which may differ from the stored text view.
        fragment.lambdaShareAddGroup(info, view, v);
    }

}
