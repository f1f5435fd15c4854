/*
 * Looks up the required tab layout in the given source and stores it in the activity's field when
 * constructed, then nulls that field and the stored target on unbind.
 */
package com.welvira.jkhz.comm;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tl_main_contain = finder.findRequiredViewAsType(source, R.id.tl_main_contain, "field 'tl_main_contain'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tl_main_contain = null;

    this.target = null;
  }
}
