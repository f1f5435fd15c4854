/*
 * Looks up seven views by resource id on the given source and stores each in a field of the target
 * activity, then clears those fields again on unbind. The constructor must run before unbind, and
 * unbind works only once.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.TabView;
import com.welvira.jkhz.define.TitleStyleView;

public class IssueGroupDynamicActivity_ViewBinding<T extends IssueGroupDynamicActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the same fields; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public IssueGroupDynamicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.et_content = finder.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.snpl_add_photos_issue = finder.findRequiredViewAsType(source, R.id.snpl_add_photos_issue, "field 'snpl_add_photos_issue'", BGASortableNinePhotoLayout.class);
    target.rl_add_voice_issue = finder.findRequiredViewAsType(source, R.id.rl_add_voice_issue, "field 'rl_add_voice_issue'", CommItemStyle.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.et_phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_add_phone = finder.findRequiredViewAsType(source, R.id.tv_add_phone, "field 'tv_add_phone'", TabView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.et_content = null;
    target.snpl_add_photos_issue = null;
    target.rl_add_voice_issue = null;
    target.root = null;
    target.et_phone = null;
    target.tv_add_phone = null;

    // Cleared last, after the fields, so the check above trips on any repeat call.
    this.target = null;
  }
}
