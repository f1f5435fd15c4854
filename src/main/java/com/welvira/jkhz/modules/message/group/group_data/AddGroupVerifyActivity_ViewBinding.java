/*
 * Fills five view fields of AddGroupVerifyActivity when constructed and clears them again in
 * unbind. The constructor looks up each view by its R.id in source and casts it to the field's
 * type. unbind nulls the same fields and drops the target, so each binding can be unbound only
 * once.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.NextTextView;
import com.welvira.jkhz.define.TitleStyleView;

public class AddGroupVerifyActivity_ViewBinding<T extends AddGroupVerifyActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  protected T target;

  public AddGroupVerifyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if source has no view with that id or the view has another type,
    // so the layout and the field types must agree.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.allow_add_group = finder.findRequiredViewAsType(source, R.id.allow_add_group, "field 'allow_add_group'", NextTextView.class);
    target.need_allow_verify = finder.findRequiredViewAsType(source, R.id.need_allow_verify, "field 'need_allow_verify'", NextTextView.class);
    target.un_allow_add_group = finder.findRequiredViewAsType(source, R.id.un_allow_add_group, "field 'un_allow_add_group'", NextTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind ends here, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.root = null;
    target.allow_add_group = null;
    target.need_allow_verify = null;
    target.un_allow_add_group = null;

    this.target = null;
  }
}
