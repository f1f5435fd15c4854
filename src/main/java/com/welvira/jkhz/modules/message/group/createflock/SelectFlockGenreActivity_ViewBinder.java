/*
 * Plugs SelectFlockGenreActivity into Butter Knife's ViewBinder contract, handing all view lookup
 * to its SelectFlockGenreActivity_ViewBinding class.
 */
package com.welvira.jkhz.modules.message.group.createflock;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFlockGenreActivity_ViewBinder implements ViewBinder<SelectFlockGenreActivity> {
  @Override public Unbinder bind(Finder finder, final SelectFlockGenreActivity target, Object source) {
    // The finder resolves views from source, which may differ from target.
    return new SelectFlockGenreActivity_ViewBinding<>(target, finder, source);
  }
}
