/*
 * Binds a CompleteCertificateActivity's toolbar and grid view to their views by id. unbind nulls
 * both fields and the target, so calling it again throws IllegalStateException.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class CompleteCertificateActivity_ViewBinding<T extends CompleteCertificateActivity> implements Unbinder {
  protected T target;

  public CompleteCertificateActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    // A missing view, or one that is not a GridView, makes this lookup throw with the field name
    // in the message.
    target.gv_complete_show = finder.findRequiredViewAsType(source, R.id.gv_complete_show, "field 'gv_complete_show'", GridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.gv_complete_show = null;

    this.target = null;
  }
}
