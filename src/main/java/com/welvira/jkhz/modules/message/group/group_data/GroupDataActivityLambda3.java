/*
 * Forwards each click, with the clicked view, to GroupDataActivity's _lambda$initEvent$278; it
 * keeps only the activity reference it was given.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.view.View;

final class GroupDataActivityLambda3 implements View.OnClickListener {
    private final GroupDataActivity activity;

    GroupDataActivityLambda3(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity._lambda$initEvent$278(view);
    }
}
