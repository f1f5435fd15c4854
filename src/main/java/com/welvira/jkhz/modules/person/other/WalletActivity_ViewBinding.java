/*
 * Connects WalletActivity's toolbar, bind row and list to their views, and clears all three on
 * unbind. The constructor throws if an id is absent from source or its view has another type.
 * Calling unbind again after release throws.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.ToolbarWithImage;

public class WalletActivity_ViewBinding<T extends WalletActivity> implements Unbinder {
  protected T target;

  public WalletActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rl_wallet_bind = finder.findRequiredViewAsType(source, R.id.rl_wallet_bind, "field 'rl_wallet_bind'", CommItemStyle.class);
    target.rv_wallet_list = finder.findRequiredViewAsType(source, R.id.rv_wallet_list, "field 'rv_wallet_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_wallet_bind = null;
    target.rv_wallet_list = null;

    // Clearing target is the marker that makes a second unbind fail.
    this.target = null;
  }
}
