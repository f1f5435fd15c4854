/*
 * Assigns a FriendActivity's toolbar and expandable friend list from views looked up by id, and
 * releases both on unbind. The lookups are required and typed, so both ids must be present in the
 * source.
 */
package com.welvira.jkhz.modules.message.friend;

import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class FriendActivity_ViewBinding<T extends FriendActivity> implements Unbinder {
  protected T target;

  public FriendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.exLv_friend_list = finder.findRequiredViewAsType(source, R.id.exLv_friend_list, "field 'exLv_friend_list'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise write into an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.exLv_friend_list = null;

    this.target = null;
  }
}
