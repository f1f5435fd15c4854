/*
 * Fills the web activity's toolbar and web view fields from the given source when constructed, and
 * clears both on unbind.
 */
package com.welvira.jkhz.comm;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  protected T target;

  public WebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    // The view found under this id must be a WebView, because the lookup asks for that type.
    target.wb_content = finder.findRequiredViewAsType(source, R.id.wb_content, "field 'wb_content'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.wb_content = null;

    // Dropping the target reference makes any later unbind throw.
    this.target = null;
  }
}
