/*
 * Forwards each click on the view it is attached to, with that view, to GroupDataActivity's
 * _lambda$initEvent$276; it keeps no other state.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.view.View;

final class GroupDataActivityLambda1 implements View.OnClickListener {
    private final GroupDataActivity activity;

    GroupDataActivityLambda1(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity._lambda$initEvent$276(view);
    }
}
