/*
 * Fills HisEvaluateFragment's eight view fields from a view source by resource id, each checked
 * for presence and type, and clears them on unbind.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.Flowlayout;
import com.welvira.jkhz.define.SListView;

public class HisEvaluateFragment_ViewBinding<T extends HisEvaluateFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when a view is missing or has another type, and the quoted field
   * name identifies which field failed.
   */
  public HisEvaluateFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lv_invite_evaluate_list = finder.findRequiredViewAsType(source, R.id.lv_invite_evaluate_list, "field 'lv_invite_evaluate_list'", SListView.class);
    target.ll_invite_expression = finder.findRequiredViewAsType(source, R.id.ll_invite_expression, "field 'll_invite_expression'", LinearLayout.class);
    target.tv_invite_evaluate_count = finder.findRequiredViewAsType(source, R.id.tv_invite_evaluate_count, "field 'tv_invite_evaluate_count'", TextView.class);
    target.tv_item_nobody = finder.findRequiredViewAsType(source, R.id.tv_item_nobody, "field 'tv_item_nobody'", TextView.class);
    target.fl_invite_evaluate_expression = finder.findRequiredViewAsType(source, R.id.fl_invite_evaluate_expression, "field 'fl_invite_evaluate_expression'", Flowlayout.class);
    target.tv_itm_detail_apprise = finder.findRequiredViewAsType(source, R.id.tv_itm_detail_apprise, "field 'tv_itm_detail_apprise'", TextView.class);
    target.tv_invite_evaluate_goto = finder.findRequiredViewAsType(source, R.id.tv_invite_evaluate_goto, "field 'tv_invite_evaluate_goto'", TextView.class);
    target.tv_invite_evaluate_invite = finder.findRequiredViewAsType(source, R.id.tv_invite_evaluate_invite, "field 'tv_invite_evaluate_invite'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lv_invite_evaluate_list = null;
    target.ll_invite_expression = null;
    target.tv_invite_evaluate_count = null;
    target.tv_item_nobody = null;
    target.fl_invite_evaluate_expression = null;
    target.tv_itm_detail_apprise = null;
    target.tv_invite_evaluate_goto = null;
    target.tv_invite_evaluate_invite = null;

    // Clearing the target stops this binding from holding the fragment once its views are
    // released.
    this.target = null;
  }
}
