/*
 * Routes each click to GroupDataActivity.showShareWindow and passes the clicked view; the activity
 * reference is fixed when the listener is built.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.view.View;

final class GroupDataActivityLambda6 implements View.OnClickListener {
    private final GroupDataActivity activity;

    GroupDataActivityLambda6(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showShareWindow(view);
    }
}
