/*
 * Fills the nine view fields of a SearchFriendAdapter row holder from views found in source by id,
 * and nulls them again on unbind. Binding happens in the constructor, and unbind works once,
 * because it clears target and a second call throws.
 */
package com.welvira.jkhz.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;

public class SearchFriendAdapter$ViewHolder_ViewBinding<T extends SearchFriendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SearchFriendAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id fails at bind time with the quoted field name in
    // the message; the class argument casts the view to the field's type.
    target.iv_bus_img = finder.findRequiredViewAsType(source, R.id.iv_bus_img, "field 'iv_bus_img'", RoundImageView.class);
    target.tv_invit_approve = finder.findRequiredViewAsType(source, R.id.tv_invit_approve, "field 'tv_invit_approve'", TextView.class);
    target.tv_bus_name = finder.findRequiredViewAsType(source, R.id.tv_bus_name, "field 'tv_bus_name'", TextView.class);
    // The dividers are bound as plain views, so no cast is applied.
    target.view_divider1 = finder.findRequiredView(source, R.id.view_divider1, "field 'view_divider1'");
    target.tv_bus_company = finder.findRequiredViewAsType(source, R.id.tv_bus_company, "field 'tv_bus_company'", TextView.class);
    target.view_divider2 = finder.findRequiredView(source, R.id.view_divider2, "field 'view_divider2'");
    target.tv_bus_position = finder.findRequiredViewAsType(source, R.id.tv_bus_position, "field 'tv_bus_position'", TextView.class);
    target.tv_bus_locate = finder.findRequiredViewAsType(source, R.id.tv_bus_locate, "field 'tv_bus_locate'", TextView.class);
    target.tv_bus_role = finder.findRequiredViewAsType(source, R.id.tv_bus_role, "field 'tv_bus_role'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bus_img = null;
    target.tv_invit_approve = null;
    target.tv_bus_name = null;
    target.view_divider1 = null;
    target.tv_bus_company = null;
    target.view_divider2 = null;
    target.tv_bus_position = null;
    target.tv_bus_locate = null;
    target.tv_bus_role = null;

    // Dropping the reference is what makes the check above catch a second unbind.
    this.target = null;
  }
}
