/*
 * Connects the seven @BindView fields of GroupListActivity to views found by id under the given
 * source: the title bar, the root layout, two empty-state views, the search field, the list and
 * the empty text. unbind sets all seven back to null and detaches the binding from its activity.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.TitleStyleView;

public class GroupListActivity_ViewBinding<T extends GroupListActivity> implements Unbinder {
  protected T target;

  public GroupListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // tv_empty is bound as a RelativeLayout container, while tv_search_empty and tv_empty_text are
    // bound as TextViews. A layout that declares another type for one of these ids makes this
    // lookup throw.
    target.tv_empty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", RelativeLayout.class);
    target.tv_search_empty = finder.findRequiredViewAsType(source, R.id.tv_search_empty, "field 'tv_search_empty'", TextView.class);
    target.rl_search = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", CustomClearAndSearchEditText.class);
    // lv_flock must be a ListView in the layout, or the lookup throws.
    target.lv_flock = finder.findRequiredViewAsType(source, R.id.lv_flock, "field 'lv_flock'", ListView.class);
    target.tv_empty_text = finder.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'tv_empty_text'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared the target reference at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.root = null;
    target.tv_empty = null;
    target.tv_search_empty = null;
    target.rl_search = null;
    target.lv_flock = null;
    target.tv_empty_text = null;

    // Clearing this reference frees the binding from the activity, and it is also what makes the
    // null check above reject a repeated unbind.
    this.target = null;
  }
}
