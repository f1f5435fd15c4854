/*
 * Assigns DesiredActivity's five view fields from the layout when constructed, and clears them
 * again in unbind. The constructor looks up each view by id as a required view of the stated type,
 * and unbind can succeed once per instance.
 */
package com.welvira.jkhz.comm.login;

import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class DesiredActivity_ViewBinding<T extends DesiredActivity> implements Unbinder {
  protected T target;

  public DesiredActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is absent from the source
    // or the view has another type.
    target.mGvView = finder.findRequiredViewAsType(source, R.id.gv_view, "field 'mGvView'", GridView.class);
    target.mEtMessage = finder.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TitleStyleView.class);
    target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling target at the end makes a second unbind throw here instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGvView = null;
    target.mEtMessage = null;
    target.mBtnNext = null;
    target.mTitle = null;
    target.mRoot = null;

    this.target = null;
  }
}
