/*
 * Relays each emitted click to IndustryActivity.onInitEventSecondClicks. The Void value carries no
 * data and is passed only to fit RxJava's Action1 signature.
 */
package com.welvira.jkhz.modules.communication.other;

import rx.functions.Action1;

// Throttled click action set up in IndustryActivity's initEvent.
final class IndustryActivityLambda4 implements Action1<Void> {
    private final IndustryActivity activity;

    IndustryActivityLambda4(IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Void aVoid) {
        this.activity.onInitEventSecondClicks(aVoid);
    }
}
