/*
 * Same click forwarding as for search results, but for a recommended group. Its item type is
 * RecommendGroupBean.ListBean, so the fragment must declare a lambdaShareAddGroup that accepts
 * that type.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.view.View;
import android.widget.TextView;

import com.welvira.jkhz.modules.invitation.bean.RecommendGroupBean;

/**
 * Forwards the add-group click for a recommended group to the fragment.
 */
class SearchGroupFragmentLambda3 implements View.OnClickListener {

    private final SearchGroupFragment fragment;
    /**
     * Bound once in the constructor; a recycled row must get a new listener or it reports the old
     * group.
     */
    private final RecommendGroupBean.ListBean info;
    private final TextView view;

    SearchGroupFragmentLambda3(SearchGroupFragment fragment,
        RecommendGroupBean.ListBean info, TextView view) {
        this.fragment = fragment;
        this.info = info;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Stored item and view come first, then the view the framework reports as clicked.
        fragment.lambdaShareAddGroup(info, view, v);
    }

}
