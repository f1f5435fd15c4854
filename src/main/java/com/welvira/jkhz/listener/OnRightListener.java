/*
 * Right-side counterpart of OnLeftListener, receiving the triggering view.
 */
package com.welvira.jkhz.listener;

import android.view.View;

public interface OnRightListener {
    void onRight(View view);
}
