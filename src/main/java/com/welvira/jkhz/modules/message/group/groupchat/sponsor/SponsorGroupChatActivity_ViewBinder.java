/*
 * Lets Butter Knife bind SponsorGroupChatActivity by building a
 * SponsorGroupChatActivity_ViewBinding from the target, finder and source.
 */
package com.welvira.jkhz.modules.message.group.groupchat.sponsor;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SponsorGroupChatActivity_ViewBinder implements ViewBinder<SponsorGroupChatActivity> {
  @Override public Unbinder bind(Finder finder, SponsorGroupChatActivity target, Object source) {
    // The new binding object is itself returned as the Unbinder.
    return new SponsorGroupChatActivity_ViewBinding<>(target, finder, source);
  }
}
