/*
 * Sets the activity's title, list and root view fields by id when constructed, and sets them back
 * to null in unbind. Each lookup fails if its id is missing or the view is the wrong type.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class BusinessTypeActivity_ViewBinding<T extends BusinessTypeActivity> implements Unbinder {
  protected T target;

  public BusinessTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleStyleView.class);
    target.list_item = finder.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", ListView.class);
    target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.list_item = null;
    target.mRoot = null;

    this.target = null;
  }
}
