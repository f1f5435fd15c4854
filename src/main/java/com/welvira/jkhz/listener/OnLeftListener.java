/*
 * Single callback for a left-side action, receiving the triggering view.
 */
package com.welvira.jkhz.listener;

import android.view.View;

public interface OnLeftListener {
    void onLeft(View view);
}
