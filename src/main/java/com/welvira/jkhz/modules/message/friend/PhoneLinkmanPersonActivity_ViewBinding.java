/*
 * Binds eleven views of a PhoneLinkmanPersonActivity to its fields and later clears them again.
 * The constructor looks up each id in the source through the finder, checks it against the
 * declared view class and assigns it straight into the target's field. unbind nulls those same
 * fields and drops the target reference, so it can succeed only once per binding.
 */
package com.welvira.jkhz.modules.message.friend;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.MyLetterView;
import com.welvira.jkhz.define.TitleStyleView;

public class PhoneLinkmanPersonActivity_ViewBinding<T extends PhoneLinkmanPersonActivity> implements Unbinder {
	/**
	 * Kept until unbind and null after it, which is how a repeated unbind call is detected.
	 */
	protected T target;

	public PhoneLinkmanPersonActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		// Each lookup is required: a missing id or a view of another class fails here, and the
		// quoted field name goes into the error so the failing binding can be identified.
		target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleStyleView.class);
		target.ivGifImage = finder.findRequiredViewAsType(source, R.id.iv_gif_image, "field 'ivGifImage'", ImageView.class);
		target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
		target.letterShow = finder.findRequiredViewAsType(source, R.id.letter_show, "field 'letterShow'", MyLetterView.class);
		target.tvDialog = finder.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
		target.rlCityContent = finder.findRequiredViewAsType(source, R.id.rl_city_content, "field 'rlCityContent'", RelativeLayout.class);
		target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
		target.item_cb = finder.findRequiredViewAsType(source, R.id.item_cb, "field 'item_cb'", CheckBox.class);
		target.tv_total_checked = finder.findRequiredViewAsType(source, R.id.tv_total_checked, "field 'tv_total_checked'", TextView.class);
		target.sync_linkman_person = finder.findRequiredViewAsType(source, R.id.sync_linkman_person, "field 'sync_linkman_person'", RelativeLayout.class);
		target.rl_box = finder.findRequiredViewAsType(source, R.id.rl_box, "field 'rl_box'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind on the same binding stops here instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling each bound field lets the views be garbage collected even while the activity
		// object lives on.
		target.toolbar = null;
		target.ivGifImage = null;
		target.lvList = null;
		target.letterShow = null;
		target.tvDialog = null;
		target.rlCityContent = null;
		target.root = null;
		target.item_cb = null;
		target.tv_total_checked = null;
		target.sync_linkman_person = null;
		target.rl_box = null;

		// Cleared after the fields, so the guard above rejects any later call.
		this.target = null;
	}
}
