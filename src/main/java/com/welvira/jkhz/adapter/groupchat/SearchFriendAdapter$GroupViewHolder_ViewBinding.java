/*
 * Fills a group header holder's switch checkbox, group name text and root layout fields with views
 * found in source, and unbind nulls them again. The binding keeps the holder until unbind.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;

public class SearchFriendAdapter$GroupViewHolder_ViewBinding<T extends SearchFriendAdapter.GroupViewHolder> implements Unbinder {
  protected T target;

  public SearchFriendAdapter$GroupViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, so all three ids must
    // exist in the header layout.
    target.cb_group_switch = finder.findRequiredViewAsType(source, R.id.cb_group_switch, "field 'cb_group_switch'", CheckBox.class);
    target.tv_group_name = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tv_group_name'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cb_group_switch = null;
    target.tv_group_name = null;
    target.root = null;

    this.target = null;
  }
}
