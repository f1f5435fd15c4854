/*
 * Resolves three views of a ReportActivity, its toolbar, a CheckBoxWithLeftIcon and the complaint
 * RecyclerView, and writes them into the activity's fields; unbind nulls all three and then the
 * target.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.ToolbarWithOther;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  public ReportActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    // The class token passed here fixes the return type, so it must match the declared type of
    // cb_complain_tel or the assignment would not compile.
    target.cb_complain_tel = finder.findRequiredViewAsType(source, R.id.cb_complain_tel, "field 'cb_complain_tel'", CheckBoxWithLeftIcon.class);
    target.rv_complain_list = finder.findRequiredViewAsType(source, R.id.rv_complain_list, "field 'rv_complain_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.cb_complain_tel = null;
    target.rv_complain_list = null;

    this.target = null;
  }
}
