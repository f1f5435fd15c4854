/*
 * bind gives the caller a ModelActivity_ViewBinding for the target, and unbind on that object
 * releases it.
 */
package com.welvira.jkhz.comm.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModelActivity_ViewBinder implements ViewBinder<ModelActivity> {
  @Override
  public Unbinder bind(Finder finder, ModelActivity target, Object source) {
    return new ModelActivity_ViewBinding<>(target, finder, source);
  }
}
