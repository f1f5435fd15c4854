/*
 * Binds the title, the phone-manager switch and the root layout of a GroupPhoneSettingActivity to
 * its fields, and clears them in unbind. A missing or mistyped view makes the constructor fail. A
 * second unbind throws.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TabView;
import com.welvira.jkhz.define.TitleStyleView;

public class GroupPhoneSettingActivity_ViewBinding<T extends GroupPhoneSettingActivity>
		implements Unbinder {
	protected T target;

	public GroupPhoneSettingActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
		target.tv_group_phone_managers = finder.findRequiredViewAsType(source, R.id.tv_group_phone_managers,
				"field 'tv_group_phone_managers'", TabView.class);
		target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A null target means unbind has already run.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.title = null;
		target.tv_group_phone_managers = null;
		target.root = null;

		// Clearing the reference allows the activity to be collected.
		this.target = null;
	}
}
