/*
 * Serves Butter Knife's bind request for AffairDetailListActivity by creating its generated
 * ViewBinding, which it returns as the Unbinder.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AffairDetailListActivity_ViewBinder implements ViewBinder<AffairDetailListActivity> {
  @Override public Unbinder bind(Finder finder, AffairDetailListActivity target, Object source) {
    return new AffairDetailListActivity_ViewBinding<>(target, finder, source);
  }
}
