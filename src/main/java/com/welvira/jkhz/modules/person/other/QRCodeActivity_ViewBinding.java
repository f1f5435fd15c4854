/*
 * Binds a QRCodeActivity's toolbar, code image and two buttons to their views. Taps on both
 * buttons go to the activity's single onClick, which receives the tapped view to tell them apart.
 * unbind nulls the fields, removes both click listeners and drops the target.
 */
package com.welvira.jkhz.modules.person.other;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the target's own button fields have been nulled.
   */
  private View btnSaveCodeView;

  private View btnShareCodeView;

  public QRCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.iv_qrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    View view;
    // The view is found once and then cast, so the same instance backs the field and receives the
    // listener.
    view = finder.findRequiredView(source, R.id.btn_save_code, "field 'btn_save_code' and method 'onClick'");
    target.btn_save_code = finder.castView(view, R.id.btn_save_code, "field 'btn_save_code'", Button.class);
    btnSaveCodeView = view;
    // The debouncing listener drops rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share_code, "field 'btn_share_code' and method 'onClick'");
    target.btn_share_code = finder.castView(view, R.id.btn_share_code, "field 'btn_share_code'", Button.class);
    btnShareCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.iv_qrcode = null;
    target.btn_save_code = null;
    target.btn_share_code = null;

    // Removing the listeners keeps the anonymous classes, which hold the target, from staying
    // reachable through the views.
    btnSaveCodeView.setOnClickListener(null);
    btnSaveCodeView = null;
    btnShareCodeView.setOnClickListener(null);
    btnShareCodeView = null;

    this.target = null;
  }
}
