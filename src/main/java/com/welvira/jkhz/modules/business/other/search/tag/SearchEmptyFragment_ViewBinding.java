/*
 * Binds SearchEmptyFragment's five @BindView fields to their views by id when constructed, failing
 * through findRequiredViewAsType if a required view is missing or of the wrong type, and nulls
 * those fields again on unbind.
 */
package com.welvira.jkhz.modules.business.other.search.tag;

import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class SearchEmptyFragment_ViewBinding<T extends SearchEmptyFragment> implements Unbinder {
  protected T target;

  public SearchEmptyFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvSupply = finder.findRequiredViewAsType(source, R.id.tv_supply, "field 'mTvSupply'", TextView.class);
    target.mTvDemand = finder.findRequiredViewAsType(source, R.id.tv_demand, "field 'mTvDemand'", TextView.class);
    target.mTvPerson = finder.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mGvView = finder.findRequiredViewAsType(source, R.id.gv_view, "field 'mGvView'", GridView.class);
    target.mTvClear = finder.findRequiredViewAsType(source, R.id.tv_clear, "field 'mTvClear'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvSupply = null;
    target.mTvDemand = null;
    target.mTvPerson = null;
    target.mGvView = null;
    target.mTvClear = null;

    // Dropping the reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
