/*
 * Looks up rv_search_person in the source as a RecyclerView and stores it on the
 * SearchPersonFragment; unbind clears that field and then the target reference.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class SearchPersonFragment_ViewBinding<T extends SearchPersonFragment> implements Unbinder {
  protected T target;

  public SearchPersonFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rv_search_person = finder.findRequiredViewAsType(source, R.id.rv_search_person, "field 'rv_search_person'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv_search_person = null;

    // With target null, a repeat unbind throws IllegalStateException rather than clearing the
    // field twice.
    this.target = null;
  }
}
