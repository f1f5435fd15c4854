/*
 * Connects SelectFriendFragment's annotated view fields to views in the inflated layout, and
 * clears them again later. The constructor fills all five fields from source; unbind nulls them
 * and drops its own target reference, so it can run only once.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.LeftRightView;

public class SelectFriendFragment_ViewBinding<T extends SelectFriendFragment> implements Unbinder {
  protected T target;

  public SelectFriendFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a layout missing one of these ids, or holding a view
    // of another class under it, fails at bind time.
    target.elList = finder.findRequiredViewAsType(source, R.id.el_list, "field 'elList'", ExpandableListView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_select_group = finder.findRequiredViewAsType(source, R.id.tv_select_group, "field 'tv_select_group'", LeftRightView.class);
    target.rl_search_list = finder.findRequiredViewAsType(source, R.id.rl_search_list, "field 'rl_search_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.elList = null;
    target.root = null;
    target.tv_hint = null;
    target.tv_select_group = null;
    target.rl_search_list = null;

    this.target = null;
  }
}
