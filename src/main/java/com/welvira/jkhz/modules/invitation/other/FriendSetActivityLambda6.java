/*
 * Wraps a FriendSetActivity as an RxJava Action1<Long>; each call hands its Long argument to one
 * of the activity's methods.
 */
package com.welvira.jkhz.modules.invitation.other;

import rx.functions.Action1;

final class FriendSetActivityLambda6 implements Action1<Long> {
    private final FriendSetActivity activity;

    FriendSetActivityLambda6(FriendSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Long value) {
        this.activity._lambda$null$175(value);
    }
}
