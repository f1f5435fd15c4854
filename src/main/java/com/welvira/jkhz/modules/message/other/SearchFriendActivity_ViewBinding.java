package com.welvira.jkhz.modules.message.other;

import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;

public class SearchFriendActivity_ViewBinding<T extends SearchFriendActivity> implements Unbinder {
  protected T target;

  public SearchFriendActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btn_actionbar_goback = finder.findRequiredViewAsType(source, R.id.btn_actionbar_goback, "field 'btn_actionbar_goback'", ImageButton.class);
    target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", CustomClearAndSearchEditText.class);
    target.btn_searchF_cancel = finder.findRequiredViewAsType(source, R.id.btn_searchF_cancel, "field 'btn_searchF_cancel'", TextView.class);
    target.list_item = finder.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", ListView.class);
    target.rl_myInvit_false = finder.findRequiredViewAsType(source, R.id.rl_myInvit_false, "field 'rl_myInvit_false'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_actionbar_goback = null;
    target.et_search = null;
    target.btn_searchF_cancel = null;
    target.list_item = null;
    target.rl_myInvit_false = null;

    this.target = null;
  }
}
