/*
 * Binds a BusinessIntroActivity's toolbar, photo layout and introduction text field to their views
 * by id, and clears them again on unbind.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.ToolbarWithOther;

public class BusinessIntroActivity_ViewBinding<T extends BusinessIntroActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup uses findRequiredViewAsType, which throws and names the field when the id is
   * absent from source or the view is not of the given class.
   */
  public BusinessIntroActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.snpl_moment_add_photo = finder.findRequiredViewAsType(source, R.id.snpl_moment_add_photo, "field 'snpl_moment_add_photo'", BGASortableNinePhotoLayout.class);
    target.et_business_detail_introduceBus = finder.findRequiredViewAsType(source, R.id.et_business_detail_introduceBus, "field 'et_business_detail_introduceBus'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.snpl_moment_add_photo = null;
    target.et_business_detail_introduceBus = null;

    this.target = null;
  }
}
