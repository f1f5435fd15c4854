/*
 * Forwards each touch event from the view it is set on to IndustryActivity.onInitEventTouch and
 * returns that method's result, which tells Android whether the event was consumed.
 */
package com.welvira.jkhz.modules.communication.other;

import android.view.MotionEvent;
import android.view.View;

// Touch listener set up in IndustryActivity's initEvent.
final class IndustryActivityLambda1 implements View.OnTouchListener {
    private final IndustryActivity activity;

    IndustryActivityLambda1(IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.activity.onInitEventTouch(view, motionEvent);
    }
}
