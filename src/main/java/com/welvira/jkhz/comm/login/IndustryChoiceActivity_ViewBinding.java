/*
 * Resolves the activity's title bar, list view and hint text from the source and assigns them to
 * its fields; unbind reverses that once, after which the target reference is gone and a repeat
 * call throws.
 */
package com.welvira.jkhz.comm.login;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class IndustryChoiceActivity_ViewBinding<T extends IndustryChoiceActivity> implements Unbinder {
  protected T target;

  public IndustryChoiceActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an error that names the field.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.list_item = finder.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", ListView.class);
    target.tv_hint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.title = null;
    target.list_item = null;
    target.tv_hint = null;

    this.target = null;
  }
}
