/*
 * Lets ButterKnife bind views into GroupChatListAdapter.ViewHolder by passing each bind call on to
 * its ViewBinding class.
 */
package com.welvira.jkhz.adapter.groupchat;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupChatListAdapter$ViewHolder_ViewBinder
  implements ViewBinder<GroupChatListAdapter.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, GroupChatListAdapter.ViewHolder target, Object source)
  {
    // The new binding object is also the Unbinder the caller later uses to clear these views.
    return new GroupChatListAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
