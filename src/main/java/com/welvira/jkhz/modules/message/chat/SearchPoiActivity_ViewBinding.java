/*
 * Binds four views of a SearchPoiActivity by id: the toolbar, the CustomClearAndSearchEditText,
 * the search button and the location list. Each view is assigned straight into the activity's
 * fields. Every lookup is required and typed, so a layout that lacks one of these ids, or holds
 * another view type under it, fails at construction. unbind nulls the same four fields and then
 * the target.
 */
package com.welvira.jkhz.modules.message.chat;

import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.ToolbarWithOther;

public class SearchPoiActivity_ViewBinding<T extends SearchPoiActivity> implements Unbinder {
  protected T target;

  public SearchPoiActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.sv_source_marry = finder.findRequiredViewAsType(source, R.id.sv_source_marry, "field 'sv_source_marry'", CustomClearAndSearchEditText.class);
    target.btn_search_now = finder.findRequiredViewAsType(source, R.id.btn_search_now, "field 'btn_search_now'", Button.class);
    target.lv_locate_list = finder.findRequiredViewAsType(source, R.id.lv_locate_list, "field 'lv_locate_list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.sv_source_marry = null;
    target.btn_search_now = null;
    target.lv_locate_list = null;

    // Clearing target last is what makes a repeated unbind throw at the null check.
    this.target = null;
  }
}
