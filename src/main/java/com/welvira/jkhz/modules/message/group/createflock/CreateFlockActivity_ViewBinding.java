/*
 * ButterKnife binder for CreateFlockActivity. The constructor looks up each required view by id
 * and assigns it to the matching activity field, and unbind clears those fields so the activity no
 * longer holds its views.
 */
package com.welvira.jkhz.modules.message.group.createflock;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class CreateFlockActivity_ViewBinding<T extends CreateFlockActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails if a view id is missing from the layout or has the wrong type, so
   * the layout must contain all six ids.
   */
  public CreateFlockActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.item_cb = finder.findRequiredViewAsType(source, R.id.item_cb, "field 'item_cb'", CheckBox.class);
    target.tv_create_flock_protocol = finder.findRequiredViewAsType(source, R.id.tv_create_flock_protocol, "field 'tv_create_flock_protocol'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.iv_head = null;
    target.et_name = null;
    target.item_cb = null;
    target.tv_create_flock_protocol = null;
    target.root = null;

    this.target = null;
  }
}
