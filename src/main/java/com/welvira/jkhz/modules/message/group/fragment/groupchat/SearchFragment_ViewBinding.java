/*
 * Binds a SearchFragment's listItem field to the RecyclerView with id list_item. The field name
 * and the id differ, so renaming either one must keep this line in step. unbind clears the field
 * and throws if it is called again.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupchat;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class SearchFragment_ViewBinding<T extends SearchFragment> implements Unbinder {
  protected T target;

  public SearchFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listItem = finder.findRequiredViewAsType(source, R.id.list_item, "field 'listItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listItem = null;

    this.target = null;
  }
}
