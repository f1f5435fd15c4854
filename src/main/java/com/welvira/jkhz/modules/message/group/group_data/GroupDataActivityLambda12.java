/*
 * Receives TitleStyleView right-button callbacks and forwards the view to GroupDataActivity's
 * _lambda$initEvent$286; it holds no state beyond the activity reference.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.view.View;

import com.welvira.jkhz.define.TitleStyleView;

final class GroupDataActivityLambda12 implements TitleStyleView.OnRightListener {
    private final GroupDataActivity activity;

    GroupDataActivityLambda12(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void onRight(View view) {
        this.activity._lambda$initEvent$286(view);
    }
}
