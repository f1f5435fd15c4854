package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.ToolbarWithImage;

public class SecretaryActivity_ViewBinding<T extends SecretaryActivity> implements Unbinder {
  protected T target;

  public SecretaryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.rl_secretary_service = finder.findRequiredViewAsType(source, R.id.rl_secretary_service, "field 'rl_secretary_service'", CommItemStyle.class);
    target.rl_secretary_invitation = finder.findRequiredViewAsType(source, R.id.rl_secretary_invitation, "field 'rl_secretary_invitation'", CommItemStyle.class);
    target.rl_secretary_notification = finder.findRequiredViewAsType(source, R.id.rl_secretary_notification, "field 'rl_secretary_notification'", CommItemStyle.class);
    target.rl_system_inform = finder.findRequiredViewAsType(source, R.id.rl_system_inform, "field 'rl_system_inform'", CommItemStyle.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rl_secretary_service = null;
    target.rl_secretary_invitation = null;
    target.rl_secretary_notification = null;
    target.rl_system_inform = null;

    this.target = null;
  }
}
