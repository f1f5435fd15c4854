/*
 * Binds the login profile screen's widgets to fields on a UserDataActivity and later releases
 * them. The constructor looks up each view by id in the given source and stores it on the target.
 * unbind reverses this by nulling the same fields and dropping the target, so the constructor must
 * run first and unbind may run at most once.
 */
package com.welvira.jkhz.comm.login;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CustomItemStyleWithEdit;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.TitleStyleView;

public class UserDataActivity_ViewBinding<T extends UserDataActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: findRequiredViewAsType throws, naming the field, if the id is absent
   * or the view is not of the stated type, so the layout must contain all nine ids.
   */
  public UserDataActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", RoundImageView.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", CustomItemStyleWithEdit.class);
    target.mEtCompany = finder.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", CustomItemStyleWithEdit.class);
    target.mEtPosition = finder.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", CustomItemStyleWithEdit.class);
    target.mRlRole = finder.findRequiredViewAsType(source, R.id.rl_role, "field 'mRlRole'", CommItemStyle.class);
    target.mRlMode = finder.findRequiredViewAsType(source, R.id.rl_mode, "field 'mRlMode'", CommItemStyle.class);
    target.mBtnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
    target.mRoot = finder.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws rather than passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhoto = null;
    target.mEtName = null;
    target.mEtCompany = null;
    target.mEtPosition = null;
    target.mRlRole = null;
    target.mRlMode = null;
    target.mBtnNext = null;
    target.mRoot = null;
    target.title = null;

    this.target = null;
  }
}
