/*
 * Looks up five views in the source by resource id, casts each to its expected type and stores it
 * on the activity's fields. unbind reverses this by nulling the same fields and can succeed only
 * once per binding.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.ToolbarWithImage;

public class ShareDetailActivity_ViewBinding<T extends ShareDetailActivity> implements Unbinder {
  protected T target;

  public ShareDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here rather than leaving
    // a null field.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.asrl_share_detail_list = finder.findRequiredViewAsType(source, R.id.asrl_share_detail_list, "field 'asrl_share_detail_list'", AutoSwipeRefreshLayout.class);
    target.rv_share_detail_list = finder.findRequiredViewAsType(source, R.id.rv_share_detail_list, "field 'rv_share_detail_list'", RecyclerView.class);
    target.tv_hongbao_no = finder.findRequiredViewAsType(source, R.id.tv_hongbao_no, "field 'tv_hongbao_no'", TextView.class);
    target.rl_share_have_money = finder.findRequiredViewAsType(source, R.id.rl_share_have_money, "field 'rl_share_have_money'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.asrl_share_detail_list = null;
    target.rv_share_detail_list = null;
    target.tv_hongbao_no = null;
    target.rl_share_have_money = null;

    // Dropping the reference lets the activity be collected and marks this binding as spent.
    this.target = null;
  }
}
