/*
 * Assigns GroupNotificationActivity's title, root and rlList fields from the source's views, each
 * required to exist with the given class. unbind nulls them and the stored target, and a second
 * call throws because the target is already gone.
 */
package com.welvira.jkhz.modules.message.group.notification;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class GroupNotificationActivity_ViewBinding<T extends GroupNotificationActivity> implements Unbinder {
  protected T target;

  public GroupNotificationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.rlList = finder.findRequiredViewAsType(source, R.id.rl_list, "field 'rlList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.root = null;
    target.rlList = null;

    this.target = null;
  }
}
