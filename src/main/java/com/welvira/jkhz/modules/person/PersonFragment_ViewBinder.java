/*
 * Butter Knife ViewBinder for PersonFragment: bind builds a PersonFragment_ViewBinding, which
 * fills the fragment's view fields and is returned as the Unbinder that clears them.
 */
package com.welvira.jkhz.modules.person;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonFragment_ViewBinder implements ViewBinder<PersonFragment> {
  @Override public Unbinder bind(Finder finder, PersonFragment target, Object source) {
    return new PersonFragment_ViewBinding<>(target, finder, source);
  }
}
