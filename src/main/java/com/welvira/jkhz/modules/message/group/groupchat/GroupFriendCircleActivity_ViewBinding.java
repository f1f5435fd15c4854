/*
 * Connects the three @BindView fields of GroupFriendCircleActivity to views found by id under the
 * given source, and sets them back to null on unbind.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class GroupFriendCircleActivity_ViewBinding<T extends GroupFriendCircleActivity> implements Unbinder {
  protected T target;

  public GroupFriendCircleActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If a view with this id is missing or has a different type, this throws instead of leaving
    // the field null.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.layout = finder.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is set to null once unbinding is done, so a second unbind call ends up here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.layout = null;
    target.root = null;

    this.target = null;
  }
}
