/*
 * Connects WalletShareListActivity's toolbar, list and refresh layout to views in the layout, and
 * sets them back to null on unbind. Any missing id or mismatched view type makes the constructor
 * throw. A second unbind throws because target is already null after the first.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;

public class WalletShareListActivity_ViewBinding<T extends WalletShareListActivity> implements Unbinder {
  protected T target;

  public WalletShareListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rv_wallet_share_list = finder.findRequiredViewAsType(source, R.id.rv_wallet_share_list, "field 'rv_wallet_share_list'", RecyclerView.class);
    target.asrl_wallet_share_list = finder.findRequiredViewAsType(source, R.id.asrl_wallet_share_list, "field 'asrl_wallet_share_list'", AutoSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rv_wallet_share_list = null;
    target.asrl_wallet_share_list = null;

    // Releasing the activity here is what makes any later unbind call fail.
    this.target = null;
  }
}
