/*
 * Copies six views from the member-list layout into fields of a GroupMemberListActivity when it is
 * constructed, and clears them again in unbind. The constructor must run before unbind, and unbind
 * can run only once, because a second call throws.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.MyLetterView;
import com.welvira.jkhz.define.TitleStyleView;

public class GroupMemberListActivity_ViewBinding<T extends GroupMemberListActivity>
		implements Unbinder {
	/**
	 * Keeps the activity until unbind; a null value marks bindings that are already cleared.
	 */
	protected T target;

	public GroupMemberListActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// findRequiredViewAsType looks up the id in source, checks the view's type, and fails with
		// an error naming the field if the view is missing or of the wrong type.
		target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
		target.list_item =
				finder.findRequiredViewAsType(source, R.id.list_item, "field 'list_item'", ListView.class);
		target.lv_hint_item = finder.findRequiredViewAsType(source, R.id.lv_hint_item, "field 'lv_hint_item'",
				MyLetterView.class);
		target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'",
				CustomClearAndSearchEditText.class);
		target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
		target.tv_dialog = finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tv_dialog'",
				TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Rejects a second unbind instead of writing into an activity that was already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.title = null;
		target.list_item = null;
		target.lv_hint_item = null;
		target.et_search = null;
		target.root = null;
		target.tv_dialog = null;

		// Dropping the reference lets the activity be released and makes the guard above catch
		// repeated calls.
		this.target = null;
	}
}
