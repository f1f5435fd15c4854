/*
 * Forwards each click on the view it is registered with to IndustryActivity.onInitEventClick,
 * passing the clicked view along unchanged.
 */
package com.welvira.jkhz.modules.communication.other;

import android.view.View;

// Click listener set up in IndustryActivity's initEvent.
final class IndustryActivityLambda2 implements View.OnClickListener {
    private final IndustryActivity activity;

    IndustryActivityLambda2(IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onInitEventClick(view);
    }
}
