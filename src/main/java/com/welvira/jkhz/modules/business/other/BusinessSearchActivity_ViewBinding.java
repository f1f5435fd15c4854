/*
 * Binds the search screen's root layout, search box, search button and results list into fields of
 * a BusinessSearchActivity, finding each by id in the given source. The constructor fills the
 * fields and unbind nulls them, so unbind works once per binding and a second call throws.
 */
package com.welvira.jkhz.modules.business.other;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;

// Generated code from Butter Knife. Do not modify!
public class BusinessSearchActivity_ViewBinding<T extends BusinessSearchActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are cleared.
   */
  protected T target;

  public BusinessSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is absent or not of the given class; the quoted text names the
    // field in that error.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.et_search_communicate = finder.findRequiredViewAsType(source, R.id.et_search_communicate, "field 'et_search_communicate'", CustomClearAndSearchEditText.class);
    target.btn_search_communicate = finder.findRequiredViewAsType(source, R.id.btn_search_communicate, "field 'btn_search_communicate'", TextView.class);
    target.rv_search_communicate = finder.findRequiredViewAsType(source, R.id.rv_search_communicate, "field 'rv_search_communicate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.et_search_communicate = null;
    target.btn_search_communicate = null;
    target.rv_search_communicate = null;

    // Clearing this marks the binding as spent, so the check above rejects any repeated unbind.
    this.target = null;
  }
}
