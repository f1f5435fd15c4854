/*
 * Adapts AdapterView item clicks for GroupDataActivity by passing the adapter view, the clicked
 * row view, its position and its row id unchanged to _lambda$initEvent$284 on the activity it was
 * built with.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.view.View;
import android.widget.AdapterView;

final class GroupDataActivityLambda10 implements AdapterView.OnItemClickListener {
    private final GroupDataActivity activity;

    GroupDataActivityLambda10(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        this.activity._lambda$initEvent$284(adapterView, view, position, id);
    }
}
