/*
 * Fills SearchActivity's view fields by looking up each view by id in the source, and sets them
 * back to null on unbind. The constructor does all lookups at once, and unbind may run only once
 * per binding.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.ToolbarWithImage;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted field name is used to
    // describe a failed lookup.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.tl_search = finder.findRequiredViewAsType(source, R.id.tl_search, "field 'tl_search'", TabLayout.class);
    target.fl_search_contain = finder.findRequiredViewAsType(source, R.id.fl_search_contain, "field 'fl_search_contain'", FrameLayout.class);
    target.rv_search_recommend = finder.findRequiredViewAsType(source, R.id.rv_search_recommend, "field 'rv_search_recommend'", RecyclerView.class);
    target.sv_source_marry = finder.findRequiredViewAsType(source, R.id.sv_source_marry, "field 'sv_source_marry'", CustomClearAndSearchEditText.class);
    target.btn_search_now = finder.findRequiredViewAsType(source, R.id.btn_search_now, "field 'btn_search_now'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tl_search = null;
    target.fl_search_contain = null;
    target.rv_search_recommend = null;
    target.sv_source_marry = null;
    target.btn_search_now = null;

    // Dropping the target lets a repeated unbind be detected by the check above.
    this.target = null;
  }
}
