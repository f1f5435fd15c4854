/*
 * Butter Knife binding that, when constructed, looks up the five annotated views of
 * BindWeChatActivity in the source and stores them in its fields. On unbind it sets those fields
 * back to null.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class BindWeChatActivity_ViewBinding<T extends BindWeChatActivity> implements Unbinder {
  protected T target;

  public BindWeChatActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.tv_bind_count = finder.findRequiredViewAsType(source, R.id.tv_bind_count, "field 'tv_bind_count'", TextView.class);
    target.tv_bind_hint = finder.findRequiredViewAsType(source, R.id.tv_bind_hint, "field 'tv_bind_hint'", TextView.class);
    target.promptly_bind = finder.findRequiredViewAsType(source, R.id.promptly_bind, "field 'promptly_bind'", Button.class);
    target.tv_edit_hint = finder.findRequiredViewAsType(source, R.id.tv_edit_hint, "field 'tv_edit_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Since the target is nulled at the end, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_bind_count = null;
    target.tv_bind_hint = null;
    target.promptly_bind = null;
    target.tv_edit_hint = null;

    this.target = null;
  }
}
