/*
 * Looks up five required views of a CommunicationFragment by resource id in the given source and
 * stores each in the fragment's matching field. The binding keeps a reference to the fragment
 * until unbind nulls those fields and then its own reference, so a binding can be cleared only
 * once.
 */
package com.welvira.jkhz.modules.communication;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;

public class CommunicationFragment_ViewBinding<T extends CommunicationFragment> implements Unbinder {
  protected T target;

  /**
   * ButterKnife's findRequiredViewAsType throws if an id is absent or the view has a different
   * class, and the quoted field name goes into that message. A failed lookup leaves the later
   * fields unset.
   */
  public CommunicationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ib_business_issue = finder.findRequiredViewAsType(source, R.id.ib_business_issue, "field 'ib_business_issue'", ImageButton.class);
    target.rl_search = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.asrl_dynamic_communicate = finder.findRequiredViewAsType(source, R.id.asrl_dynamic_communicate, "field 'asrl_dynamic_communicate'", AutoSwipeRefreshLayout.class);
    target.rv_dynamic_communicate = finder.findRequiredViewAsType(source, R.id.rv_dynamic_communicate, "field 'rv_dynamic_communicate'", RecyclerView.class);
    target.sbek_keyboard_communicate = finder.findRequiredViewAsType(source, R.id.sbek_keyboard_communicate, "field 'sbek_keyboard_communicate'", SimpleBusdefEmoticonsKeyBoard.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the null check also guard against a second unbind, which
    // throws IllegalStateException instead of clearing twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ib_business_issue = null;
    target.rl_search = null;
    target.asrl_dynamic_communicate = null;
    target.rv_dynamic_communicate = null;
    target.sbek_keyboard_communicate = null;

    // Dropping the reference releases the fragment and marks this binding as cleared.
    this.target = null;
  }
}
