/*
 * Reports a selection as an integer item with its string value.
 */
package com.welvira.jkhz.listener;

public interface OnSelectListener {
    void onSelect(int item, String select);
}
