/*
 * Binds a GroupListFragment's single ListView field, rl_list, by id and nulls it on unbind.
 * Calling unbind twice throws IllegalStateException, because target is cleared after the first
 * call.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class GroupListFragment_ViewBinding<T extends GroupListFragment> implements Unbinder {
  protected T target;

  public GroupListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rl_list = finder.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_list = null;

    this.target = null;
  }
}
