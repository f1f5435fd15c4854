/*
 * Adds no behaviour of its own: both constructors pass straight through to YaoYueListView.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 邀约列表中展开全部条目的ListView
 */
public class InvitationListView extends YaoYueListView {

    public InvitationListView(Context context) {
        super(context);
    }

    public InvitationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
