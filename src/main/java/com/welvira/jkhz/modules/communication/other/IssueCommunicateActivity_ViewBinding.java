/*
 * Looks up seven required views in the given source and stores each in a field of the activity,
 * then clears those fields again on unbind. The constructor binds everything at once and keeps the
 * target so unbind can null the same fields. Unbind works once; a second call finds the target
 * cleared and throws.
 */
package com.welvira.jkhz.modules.communication.other;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.define.ToolbarWithOther;

public class IssueCommunicateActivity_ViewBinding<T extends IssueCommunicateActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null marks the bindings as already cleared.
   */
  protected T target;

  public IssueCommunicateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes
    // findRequiredViewAsType throw, with the quoted field name in its message.
    target.et_input_content_issue = finder.findRequiredViewAsType(source, R.id.et_input_content_issue, "field 'et_input_content_issue'", EditText.class);
    target.tv_input_content_count = finder.findRequiredViewAsType(source, R.id.tv_input_content_count, "field 'tv_input_content_count'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.rl_share_to_weixin = finder.findRequiredViewAsType(source, R.id.rl_share_to_weixin, "field 'rl_share_to_weixin'", CommItemWithSwitch.class);
    target.rl_hint_to_look = finder.findRequiredViewAsType(source, R.id.rl_hint_to_look, "field 'rl_hint_to_look'", CommItemStyle.class);
    target.snpl_add_photos_issue = finder.findRequiredViewAsType(source, R.id.snpl_add_photos_issue, "field 'snpl_add_photos_issue'", BGASortableNinePhotoLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_input_content_issue = null;
    target.tv_input_content_count = null;
    target.root = null;
    target.toolbar = null;
    target.rl_share_to_weixin = null;
    target.rl_hint_to_look = null;
    target.snpl_add_photos_issue = null;

    // Cleared last, after the fields, so the guard above rejects any later call.
    this.target = null;
  }
}
