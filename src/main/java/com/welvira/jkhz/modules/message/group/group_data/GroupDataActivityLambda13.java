/*
 * An RxJava Action1 that passes each emitted value, cast to Long, to GroupDataActivity's
 * _lambda$showMessage$287.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import rx.functions.Action1;

final class GroupDataActivityLambda13 implements Action1 {
    private final GroupDataActivity activity;

    GroupDataActivityLambda13(GroupDataActivity groupDataActivity) {
        this.activity = groupDataActivity;
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException if the source emits anything other than a Long.
        this.activity._lambda$showMessage$287((Long) obj);
    }
}
