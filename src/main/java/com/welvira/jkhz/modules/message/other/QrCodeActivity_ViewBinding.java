/*
 * Binds a QrCodeActivity's root layout, toolbar and ZXingView scanner view by id. On unbind it
 * nulls all three fields and then its target.
 */
package com.welvira.jkhz.modules.message.other;

import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class QrCodeActivity_ViewBinding<T extends QrCodeActivity> implements Unbinder {
  protected T target;

  public QrCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    // The field is named zxView while the id is zx_view, so both must change together.
    target.zxView = finder.findRequiredViewAsType(source, R.id.zx_view, "field 'zxView'", ZXingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.toolbar = null;
    target.zxView = null;

    this.target = null;
  }
}
