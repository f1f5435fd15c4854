/*
 * Serves Butter Knife's bind request for AffairListActivity by creating its generated ViewBinding
 * and returning it as the Unbinder.
 */
package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AffairListActivity_ViewBinder implements ViewBinder<AffairListActivity> {
  @Override public Unbinder bind(Finder finder, AffairListActivity target, Object source) {
    return new AffairListActivity_ViewBinding<>(target, finder, source);
  }
}
