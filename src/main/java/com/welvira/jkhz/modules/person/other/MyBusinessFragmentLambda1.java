/*
 * Click listener that holds a MyBusinessFragment and passes each click, with its view, to the
 * fragment's _lambda$initEvent$337 method. Both static factories build a new instance around the
 * given fragment.
 */
package com.welvira.jkhz.modules.person.other;

import android.view.View;

final class MyBusinessFragmentLambda1 implements View.OnClickListener {
  private final MyBusinessFragment fragment;

  private MyBusinessFragmentLambda1(MyBusinessFragment fragment) {
    this.fragment = fragment;
  }

  private static View.OnClickListener get$Lambda(MyBusinessFragment fragment) {
    return new MyBusinessFragmentLambda1(fragment);
  }

  public static View.OnClickListener lambdaFactory$(MyBusinessFragment fragment) {
    return new MyBusinessFragmentLambda1(fragment);
  }

  // Forwards the click to the fragment's event handler
  @Override
  public void onClick(View view) {
    this.fragment._lambda$initEvent$337(view);
  }
}
