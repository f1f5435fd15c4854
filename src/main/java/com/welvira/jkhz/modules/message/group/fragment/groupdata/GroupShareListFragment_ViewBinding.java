/*
 * Looks up four views in the given source by resource id, casts each to its field's type and
 * stores it on the fragment. unbind nulls those fields and drops the fragment reference, so unbind
 * must follow construction and may run only once.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;

public class GroupShareListFragment_ViewBinding<T extends GroupShareListFragment> implements Unbinder {
  protected T target;

  public GroupShareListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing or mistyped view makes the finder throw, with the quoted description naming the
    // field.
    target.rl_search = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", CustomClearAndSearchEditText.class);
    target.lv_list = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.btn_share = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'btn_share'", TextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_search = null;
    target.lv_list = null;
    target.btn_share = null;
    target.root = null;

    this.target = null;
  }
}
