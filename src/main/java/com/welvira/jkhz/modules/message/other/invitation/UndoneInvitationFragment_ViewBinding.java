/*
 * Binds an UndoneInvitationFragment's swipe-refresh layout and recycler view to its fields by
 * resource id when this object is built, and clears them again in unbind. The constructor must run
 * before unbind, and unbind works once: a second call finds the target already cleared and throws.
 */
package com.welvira.jkhz.modules.message.other.invitation;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;

public class UndoneInvitationFragment_ViewBinding<T extends UndoneInvitationFragment> implements Unbinder {
  protected T target;

  public UndoneInvitationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks the id up in source and casts it to the given class; the quoted
    // field name labels the failure if the view is absent or of another type.
    target.asrl_invitation_my_list = finder.findRequiredViewAsType(source, R.id.asrl_invitation_my_list, "field 'asrl_invitation_my_list'", AutoSwipeRefreshLayout.class);
    target.rv_invitation_my_list = finder.findRequiredViewAsType(source, R.id.rv_invitation_my_list, "field 'rv_invitation_my_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.asrl_invitation_my_list = null;
    target.rv_invitation_my_list = null;

    // Clearing the target last is what makes a repeated unbind throw at the null check above.
    this.target = null;
  }
}
