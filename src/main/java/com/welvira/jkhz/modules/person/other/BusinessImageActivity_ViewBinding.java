/*
 * Binds a BusinessImageActivity's toolbar and sortable photo layout to their views by id and nulls
 * both on unbind. The binder then drops its target, so a repeat unbind throws.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.ToolbarWithOther;

public class BusinessImageActivity_ViewBinding<T extends BusinessImageActivity> implements Unbinder {
  protected T target;

  public BusinessImageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup: a missing view or a view of the wrong class throws with the field name in
    // the message.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.snpl_moment_add_photo = finder.findRequiredViewAsType(source, R.id.snpl_moment_add_photo, "field 'snpl_moment_add_photo'", BGASortableNinePhotoLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.snpl_moment_add_photo = null;

    this.target = null;
  }
}
