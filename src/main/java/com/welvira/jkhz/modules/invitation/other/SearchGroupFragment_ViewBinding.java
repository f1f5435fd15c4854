/*
 * Binds the single RecyclerView of a SearchGroupFragment by id and releases it in unbind, which
 * may run only once per binding.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class SearchGroupFragment_ViewBinding<T extends SearchGroupFragment> implements Unbinder {
  protected T target;

  public SearchGroupFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_search_group = finder.findRequiredViewAsType(source, R.id.rv_search_group, "field 'rv_search_group'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_search_group = null;

    this.target = null;
  }
}
