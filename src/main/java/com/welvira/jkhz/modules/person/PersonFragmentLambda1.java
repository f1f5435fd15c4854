/*
 * Adapts a PersonFragment to an RxJava Action1. Each object emitted to it is cast to Message and
 * passed to the fragment's onMessageReceived; newInstance builds one adapter per fragment.
 */
package com.welvira.jkhz.modules.person;

import com.welvira.jkhz.base.rxbus.Message;

import rx.functions.Action1;

final class PersonFragmentLambda1 implements Action1{
    private final PersonFragment fragment;
    private PersonFragmentLambda1(PersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object message) {
        // A non-Message emission throws ClassCastException here, so the fragment never sees it.
        fragment.onMessageReceived((Message) message);
    }

    private static Action1 create(PersonFragment fragment) {
        return new PersonFragmentLambda1(fragment);
    }

    public static Action1 newInstance(PersonFragment fragment) {
        return new PersonFragmentLambda1(fragment);
    }


}
