/*
 * Click listener that captures a string and a CrateFlockGroupBean.DataBean when it is constructed.
 * On each click it passes both, together with the clicked view, to GroupDataActivity's
 * _lambda$showShareWindow$288.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.view.View;

import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;

final class GroupDataActivityLambda14 implements View.OnClickListener {
    private final GroupDataActivity activity;
    private final String text;
    /**
     * Both captured values are final, so every click reuses the values given when the listener was
     * created.
     */
    private final CrateFlockGroupBean.DataBean dataBean;

    GroupDataActivityLambda14(GroupDataActivity groupDataActivity, String str,
                              CrateFlockGroupBean.DataBean dataBean) {
        this.activity = groupDataActivity;
        this.text = str;
        this.dataBean = dataBean;
    }

    @Override
    public void onClick(View view) {
        this.activity._lambda$showShareWindow$288(this.text, this.dataBean, view);
    }
}
