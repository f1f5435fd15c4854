/*
 * Binds the invitation screen's views to fields of an InvitationFragments instance, and clears
 * them again. The constructor looks each view up by its resource id in the given source and stores
 * it on the target. unbind() then nulls the same nine fields and drops the target, so the binding
 * can be cleared only once.
 */
package com.welvira.jkhz.modules.invitation;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.RightDrawableText;

public class InvitationFragments_ViewBinding<T extends InvitationFragments> implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it is set to null by unbind(), and the guard there
   * uses that null to detect a second call.
   */
  protected T target;

  /**
   * The source is whatever the Finder searches, such as a root view; binding happens eagerly here,
   * so every listed id must exist in the inflated layout before this constructor runs.
   */
  public InvitationFragments_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // With ButterKnife, findRequiredViewAsType fails if the id is absent or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tv_invitation_left = finder.findRequiredViewAsType(source, R.id.tv_invitation_left, "field 'tv_invitation_left'", RightDrawableText.class);
    target.tv_invitation_center = finder.findRequiredViewAsType(source, R.id.tv_invitation_center, "field 'tv_invitation_center'", TextView.class);
    target.ll_issue_invitation = finder.findRequiredViewAsType(source, R.id.ll_issue_invitation, "field 'll_issue_invitation'", LinearLayout.class);
    target.rl_search = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.rl_invitation_hint = finder.findRequiredViewAsType(source, R.id.rl_invitation_hint, "field 'rl_invitation_hint'", RelativeLayout.class);
    target.asrl_invitation_contain = finder.findRequiredViewAsType(source, R.id.asrl_invitation_contain, "field 'asrl_invitation_contain'", AutoSwipeRefreshLayout.class);
    target.rv_invitation_list = finder.findRequiredViewAsType(source, R.id.rv_invitation_list, "field 'rv_invitation_list'", RecyclerView.class);
    target.tv_invitation_count = finder.findRequiredViewAsType(source, R.id.tv_invitation_count, "field 'tv_invitation_count'", TextView.class);
    target.tv_item_hint_invitation = finder.findRequiredViewAsType(source, R.id.tv_item_hint_invitation, "field 'tv_item_hint_invitation'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() reaches here with target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_invitation_left = null;
    target.tv_invitation_center = null;
    target.ll_issue_invitation = null;
    target.rl_search = null;
    target.rl_invitation_hint = null;
    target.asrl_invitation_contain = null;
    target.rv_invitation_list = null;
    target.tv_invitation_count = null;
    target.tv_item_hint_invitation = null;

    // Cleared last, after the view fields, so the fragment and its views are no longer referenced
    // from this binding.
    this.target = null;
  }
}
