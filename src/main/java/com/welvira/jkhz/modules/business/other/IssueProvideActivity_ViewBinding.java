/*
 * Connects the views of an issue-posting screen to fields on its activity, using ButterKnife. The
 * constructor looks up each view by resource id in the given source and assigns it to the target's
 * field, cast to the declared widget type. unbind() later sets those same fields back to null and
 * forgets the target, so it must follow construction and may run only once.
 */
package com.welvira.jkhz.modules.business.other;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.define.ToolbarWithOther;

public class IssueProvideActivity_ViewBinding<T extends IssueProvideActivity> implements Unbinder {
  /**
   * Held only between binding and unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The quoted field name is used in the error that ButterKnife raises when a required view is
   * missing or has the wrong type.
   */
  public IssueProvideActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.et_input_content_issue = finder.findRequiredViewAsType(source, R.id.et_input_content_issue, "field 'et_input_content_issue'", EditText.class);
    target.snpl_add_photos_issue = finder.findRequiredViewAsType(source, R.id.snpl_add_photos_issue, "field 'snpl_add_photos_issue'", BGASortableNinePhotoLayout.class);
    target.rl_product_category_issue = finder.findRequiredViewAsType(source, R.id.rl_product_category_issue, "field 'rl_product_category_issue'", CommItemStyle.class);
    target.rl_provide_space_issue = finder.findRequiredViewAsType(source, R.id.rl_provide_space_issue, "field 'rl_provide_space_issue'", CommItemStyle.class);
    target.rl_price_unit_issue = finder.findRequiredViewAsType(source, R.id.rl_price_unit_issue, "field 'rl_price_unit_issue'", CommItemStyle.class);
    target.rl_share_to_weixin = finder.findRequiredViewAsType(source, R.id.rl_share_to_weixin, "field 'rl_share_to_weixin'", CommItemWithSwitch.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.toolbar = null;
    target.et_input_content_issue = null;
    target.snpl_add_photos_issue = null;
    target.rl_product_category_issue = null;
    target.rl_provide_space_issue = null;
    target.rl_price_unit_issue = null;
    target.rl_share_to_weixin = null;

    // Clearing the reference is what makes the guard above catch a repeated call.
    this.target = null;
  }
}
