/*
 * An RxJava Action1 that passes each emitted value, with the view fixed at construction, to the
 * static MessageFragment.enableAgain.
 */
package com.welvira.jkhz.modules.message;

import android.view.View;

import rx.functions.Action1;

final class MessageFragmentLambda5 implements Action1 {
  private final View view;

  private MessageFragmentLambda5(View view) {
    this.view = view;
  }

  private static Action1 get$Lambda(View view) {
    return new MessageFragmentLambda5(view);
  }

  public static Action1 lambdaFactory$(View view) {
    return new MessageFragmentLambda5(view);
  }

  @Override
  public void call(Object value) {
    // The cast expects a Long; any other value type throws ClassCastException here.
    MessageFragment.enableAgain(view, (Long) value);
  }
}
