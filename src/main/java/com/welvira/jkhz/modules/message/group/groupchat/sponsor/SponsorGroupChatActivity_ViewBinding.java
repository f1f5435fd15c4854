/*
 * Fills the four view fields of SponsorGroupChatActivity by finding each required view id through
 * the Finder as its expected type, and clears those fields again in unbind.
 */
package com.welvira.jkhz.modules.message.group.groupchat.sponsor;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.TitleStyleView;

public class SponsorGroupChatActivity_ViewBinding<T extends SponsorGroupChatActivity> implements Unbinder {
  protected T target;

  public SponsorGroupChatActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.rl_list = finder.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", CustomClearAndSearchEditText.class);
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run once per binding; the target is nulled at the end, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.rl_list = null;
    target.et_search = null;
    target.root = null;

    // Dropping the reference also lets the activity be released while this binding object is still
    // held.
    this.target = null;
  }
}
