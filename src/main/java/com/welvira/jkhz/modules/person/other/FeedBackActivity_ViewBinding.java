/*
 * Binds a FeedBackActivity's toolbar, input text, character count label, photo picker layout and
 * two container layouts to their views by id, and clears all six on unbind. Each lookup is
 * required. A layout that lacks any of these ids, or holds a view of another class there, makes
 * construction throw with the quoted field name.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.ToolbarWithOther;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  public FeedBackActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.et_input_content_feed = finder.findRequiredViewAsType(source, R.id.et_input_content_feed, "field 'et_input_content_feed'", EditText.class);
    // This count label uses the same id as the one PersonalIntroActivity_ViewBinding requires, so
    // each screen's layout must define that id for its own binder.
    target.tv_input_count_personal = finder.findRequiredViewAsType(source, R.id.tv_input_count_personal, "field 'tv_input_count_personal'", TextView.class);
    target.snpl_add_photos_issue = finder.findRequiredViewAsType(source, R.id.snpl_add_photos_issue, "field 'snpl_add_photos_issue'", BGASortableNinePhotoLayout.class);
    target.rl_feed_container = finder.findRequiredViewAsType(source, R.id.rl_feed_container, "field 'rl_feed_container'", RelativeLayout.class);
    target.ll_feed_container = finder.findRequiredViewAsType(source, R.id.ll_feed_container, "field 'll_feed_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target signals a completed unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.et_input_content_feed = null;
    target.tv_input_count_personal = null;
    target.snpl_add_photos_issue = null;
    target.rl_feed_container = null;
    target.ll_feed_container = null;

    this.target = null;
  }
}
