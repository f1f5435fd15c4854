/*
 * Binds the six view fields of DynaFragment from a layout root and clears them on unbind; among
 * them are the emoticon keyboard and the swipe-refresh layout with its list. Every lookup is
 * required, so a layout that lacks one of these ids, or holds a view of another type there, makes
 * binding fail. unbind nulls the same six fields and then the target, which turns any later unbind
 * call into an error.
 */
package com.welvira.jkhz.modules.business.subpage;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;

public class DynaFragment_ViewBinding<T extends DynaFragment> implements Unbinder {
  protected T target;

  public DynaFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The keyboard is a custom view type, so the layout must declare this id with that class or a
    // subclass of it.
    target.sbek_keyboard_communicate = finder.findRequiredViewAsType(source, R.id.sbek_keyboard_communicate, "field 'sbek_keyboard_communicate'", SimpleBusdefEmoticonsKeyBoard.class);
    target.fl_contain = finder.findRequiredViewAsType(source, R.id.fl_contain, "field 'fl_contain'", FrameLayout.class);
    target.asrl_dynamic_business = finder.findRequiredViewAsType(source, R.id.asrl_dynamic_business, "field 'asrl_dynamic_business'", AutoSwipeRefreshLayout.class);
    target.rv_dynamic_business = finder.findRequiredViewAsType(source, R.id.rv_dynamic_business, "field 'rv_dynamic_business'", RecyclerView.class);
    target.tv_top = finder.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.ll_business_loading = finder.findRequiredViewAsType(source, R.id.ll_business_loading, "field 'll_business_loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this point, any use of these fields inside the fragment sees null.
    target.sbek_keyboard_communicate = null;
    target.fl_contain = null;
    target.asrl_dynamic_business = null;
    target.rv_dynamic_business = null;
    target.tv_top = null;
    target.ll_business_loading = null;

    this.target = null;
  }
}
