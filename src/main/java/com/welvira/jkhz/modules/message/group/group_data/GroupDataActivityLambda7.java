/*
 * Forwards each click, with the clicked view, to GroupDataActivity's _lambda$initEvent$281; the
 * listener keeps no other state.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.view.View;

final class GroupDataActivityLambda7 implements View.OnClickListener {
    private final GroupDataActivity activity;

    GroupDataActivityLambda7(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity._lambda$initEvent$281(view);
    }
}
