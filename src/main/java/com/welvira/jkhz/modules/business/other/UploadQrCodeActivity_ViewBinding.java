/*
 * Butter Knife binder for UploadQrCodeActivity: the constructor finds four views by id in source
 * and stores them in the activity's fields, and unbind sets those fields back to null before
 * dropping its own reference.
 */
package com.welvira.jkhz.modules.business.other;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class UploadQrCodeActivity_ViewBinding<T extends UploadQrCodeActivity> implements Unbinder {
  protected T target;

  public UploadQrCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout change that drops or retypes any of these four views breaks
    // construction.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.iv_qrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.btn_upload_code = finder.findRequiredViewAsType(source, R.id.btn_upload_code, "field 'btn_upload_code'", Button.class);
    target.sv_guide = finder.findRequiredViewAsType(source, R.id.sv_guide, "field 'sv_guide'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.iv_qrcode = null;
    target.btn_upload_code = null;
    target.sv_guide = null;

    this.target = null;
  }
}
