/*
 * ButterKnife binder for SelectFlockGenreActivity. It assigns the title, the two option rows and
 * the root layout by id when constructed, and sets them to null again in unbind.
 */
package com.welvira.jkhz.modules.message.group.createflock;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.NextTextView;
import com.welvira.jkhz.define.TitleStyleView;

public class SelectFlockGenreActivity_ViewBinding<T extends SelectFlockGenreActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so the layout must define all four ids with matching view types.
   */
  public SelectFlockGenreActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.tv_common_flock = finder.findRequiredViewAsType(source, R.id.tv_common_flock, "field 'tv_common_flock'", NextTextView.class);
    target.tv_alliance_flock = finder.findRequiredViewAsType(source, R.id.tv_alliance_flock, "field 'tv_alliance_flock'", NextTextView.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. After the first call target is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tv_common_flock = null;
    target.tv_alliance_flock = null;
    target.root = null;

    this.target = null;
  }
}
