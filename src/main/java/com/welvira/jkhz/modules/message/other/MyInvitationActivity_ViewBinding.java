/*
 * Binds a MyInvitationActivity's toolbar, tab layout and NoAnimViewpager by id into its fields and
 * clears them on unbind. A missing id, or a view of another type, fails the required lookups when
 * the binding is built. The null check at the start of unbind turns a second call into an
 * IllegalStateException rather than a silent no-op.
 */
package com.welvira.jkhz.modules.message.other;

import android.support.design.widget.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.NoAnimViewpager;
import com.welvira.jkhz.define.ToolbarWithImage;

public class MyInvitationActivity_ViewBinding<T extends MyInvitationActivity> implements Unbinder {
  protected T target;

  public MyInvitationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.tl_my_invitation = finder.findRequiredViewAsType(source, R.id.tl_my_invitation, "field 'tl_my_invitation'", TabLayout.class);
    target.vp_my_invitation = finder.findRequiredViewAsType(source, R.id.vp_my_invitation, "field 'vp_my_invitation'", NoAnimViewpager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tl_my_invitation = null;
    target.vp_my_invitation = null;

    this.target = null;
  }
}
