/*
 * Forwards a checkbox change together with the list position it belongs to.
 */
package com.welvira.jkhz.listener;

import android.widget.CompoundButton;

public interface OnCheckboxChangeListener {
    public void onCheckboxChange(CompoundButton buttonView, boolean isChecked , int position);
}
