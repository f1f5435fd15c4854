/*
 * Hands ButterKnife's binding call for PersonalIntroActivity to the matching view binding class.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalIntroActivity_ViewBinder implements ViewBinder<PersonalIntroActivity> {
  @Override public Unbinder bind(Finder finder, PersonalIntroActivity target, Object source) {
    // The binding constructor takes the target before the finder, and the new binding is returned
    // as the Unbinder.
    return new PersonalIntroActivity_ViewBinding(target, finder, source);
  }
}
