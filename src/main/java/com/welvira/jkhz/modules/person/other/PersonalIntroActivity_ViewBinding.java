/*
 * Binds a PersonalIntroActivity's toolbar, introduction input and character count label to their
 * views by id, and clears them on unbind.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithOther;

public class PersonalIntroActivity_ViewBinding<T extends PersonalIntroActivity> implements Unbinder {
  protected T target;

  public PersonalIntroActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These lookups are required: a missing id or a view of another class throws during
    // construction with the quoted field name.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
    target.et_input_intro_personal = finder.findRequiredViewAsType(source, R.id.et_input_intro_personal, "field 'et_input_intro_personal'", EditText.class);
    target.tv_input_count_personal = finder.findRequiredViewAsType(source, R.id.tv_input_count_personal, "field 'tv_input_count_personal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind has run the target is null, so this throws on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.et_input_intro_personal = null;
    target.tv_input_count_personal = null;

    this.target = null;
  }
}
