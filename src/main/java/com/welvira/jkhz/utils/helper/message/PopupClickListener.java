/*
 * Turns a View click into a call to the SendMessageHelper's popup handler, passing the clicked
 * view. Each call to create makes a new listener bound to the given helper.
 */
package com.welvira.jkhz.utils.helper.message;

import android.view.View;

final class PopupClickListener implements View.OnClickListener {
    private final SendMessageHelper helper;

    private PopupClickListener(SendMessageHelper helper) {
        this.helper = helper;
    }

    public static View.OnClickListener create(SendMessageHelper helper) {
        return new PopupClickListener(helper);
    }

    @Override
    public void onClick(View v) {
        helper._lambda$showPopup$192(v);
    }
}
