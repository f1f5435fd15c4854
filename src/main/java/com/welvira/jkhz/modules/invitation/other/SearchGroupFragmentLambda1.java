/*
 * Hands share taps from the search-result list to SearchGroupFragment. The fragment receives the
 * row's item, file and text view, exactly as the adapter reports them.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.widget.TextView;

import com.welvira.jkhz.adapter.SearchGroupAdapter;
import com.welvira.jkhz.modules.invitation.bean.SearchGroupBean;

import java.io.File;

/**
 * Forwards share clicks from the search result list to the fragment.
 */
class SearchGroupFragmentLambda1 implements SearchGroupAdapter.OnClickShareListener {

    /**
     * Owning fragment, fixed at construction; one instance can serve every row of the adapter.
     */
    private final SearchGroupFragment fragment;

    SearchGroupFragmentLambda1(SearchGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SearchGroupBean.ListBean info, File file, TextView view) {
        // Arguments pass through unchanged, so any null handling is up to lambdaSetAdapters.
        fragment.lambdaSetAdapters(info, file, view);
    }

}
