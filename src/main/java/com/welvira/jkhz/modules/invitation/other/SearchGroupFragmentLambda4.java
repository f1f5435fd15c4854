/*
 * Hands share taps from the recommended-group adapter to the fragment's lambdaInitFooter. The
 * item, file and text view are passed through exactly as the adapter supplies them.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.widget.TextView;

import com.welvira.jkhz.adapter.SearchGroupRecommendAdapter;
import com.welvira.jkhz.modules.invitation.bean.RecommendGroupBean;

import java.io.File;

/**
 * Forwards share clicks from the recommended group list to the fragment.
 */
class SearchGroupFragmentLambda4 implements
    SearchGroupRecommendAdapter.OnClickShareListener {

    /**
     * A single fragment reference serves every recommended row, because the row data arrives with
     * each call.
     */
    private final SearchGroupFragment fragment;

    SearchGroupFragmentLambda4(SearchGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(RecommendGroupBean.ListBean info, File file, TextView view) {
        fragment.lambdaInitFooter(info, file, view);
    }

}
