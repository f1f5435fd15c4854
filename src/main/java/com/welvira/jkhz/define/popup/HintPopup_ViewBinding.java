/*
 * Fills HintPopup's seven view fields by looking up each id in the source through ButterKnife's
 * Finder, and clears them again on unbind. The required lookups throw if a view is missing or has
 * the wrong type, naming the field in the message, so a layout change that drops one of these ids
 * fails at bind time rather than later.
 */
package com.welvira.jkhz.define.popup;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class HintPopup_ViewBinding<T extends HintPopup> implements Unbinder {
  protected T target;

  public HintPopup_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_cancel = finder.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_ok = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.view_01 = finder.findRequiredView(source, R.id.view_01, "field 'view_01'");
    target.view_02 = finder.findRequiredView(source, R.id.view_02, "field 'view_02'");
    target.ll_button = finder.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, a second unbind throws here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_content = null;
    target.tv_cancel = null;
    target.tv_ok = null;
    target.view_01 = null;
    target.view_02 = null;
    target.ll_button = null;

    this.target = null;
  }
}
