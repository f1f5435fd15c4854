/*
 * Binds the photo row's image and delete views onto its view holder by resource id. Unbind clears
 * both fields and the held target, so the binding no longer refers to the row's views.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class PhotoBitmapAdapter$ViewHolder_ViewBinding<T extends PhotoBitmapAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public PhotoBitmapAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.delete = finder.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Repeated unbind calls fail here because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.delete = null;

    this.target = null;
  }
}
