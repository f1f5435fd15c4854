/*
 * Sets and clears MessageFragment's view fields. The constructor looks up four views by id in
 * source and stores each on the fragment; unbind sets those same fields back to null and drops the
 * target.
 */
package com.welvira.jkhz.modules.message;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithBoth;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  public MessageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw an exception naming the field if the id is missing from the layout,
    // so any layout used with this fragment must keep all four ids.
    target.asrl_message_refresh = finder.findRequiredViewAsType(source, R.id.asrl_message_refresh, "field 'asrl_message_refresh'", AutoSwipeRefreshLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithBoth.class);
    target.rv_contact_list = finder.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'rv_contact_list'", RecyclerView.class);
    target.iv_massage_help = finder.findRequiredViewAsType(source, R.id.iv_massage_help, "field 'iv_massage_help'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asrl_message_refresh = null;
    target.toolbar = null;
    target.rv_contact_list = null;
    target.iv_massage_help = null;

    this.target = null;
  }
}
