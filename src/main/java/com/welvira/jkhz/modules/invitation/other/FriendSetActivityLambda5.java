/*
 * Adapts a single-method RxJava Action1<Long> callback so that each emitted Long value is
 * forwarded to a method on the FriendSetActivity it holds.
 */
package com.welvira.jkhz.modules.invitation.other;

import rx.functions.Action1;

final class FriendSetActivityLambda5 implements Action1<Long> {
    private final FriendSetActivity activity;

    FriendSetActivityLambda5(FriendSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Long value) {
        this.activity._lambda$uploadSuccess$180(value);
    }
}
