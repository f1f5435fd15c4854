/*
 * Connects VisitorActivity's toolbar, tab strip and page container to views in the layout, and
 * sets them back to null on unbind. A missing id or a wrong view type makes the constructor throw.
 * A second unbind throws because target is already cleared.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class VisitorActivity_ViewBinding<T extends VisitorActivity> implements Unbinder {
  protected T target;

  public VisitorActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.tl_visitor_header = finder.findRequiredViewAsType(source, R.id.tl_visitor_header, "field 'tl_visitor_header'", TabLayout.class);
    target.vp_visitor_contain = finder.findRequiredViewAsType(source, R.id.vp_visitor_contain, "field 'vp_visitor_contain'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tl_visitor_header = null;
    target.vp_visitor_contain = null;

    // Releasing the activity here is what makes any later unbind call fail.
    this.target = null;
  }
}
