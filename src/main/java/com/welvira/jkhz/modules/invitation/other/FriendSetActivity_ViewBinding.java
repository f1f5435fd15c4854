/*
 * Copies views from a FriendSetActivity layout into the activity's fields and later clears them.
 * The constructor resolves each resource id through the Finder and casts the view to its field
 * type. unbind then nulls those same fields and drops the target, so it works only once per
 * binding. A layout that lacks any of these ids makes the constructor fail instead of leaving a
 * field null.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.define.LeftRightView;
import com.welvira.jkhz.define.ToolbarWithImage;

/**
 * The target is kept so unbind can reach the same fields; it is null once unbind has run.
 */
public class FriendSetActivity_ViewBinding<T extends FriendSetActivity> implements Unbinder {
    protected T target;

    /**
     * The source object is passed through to the Finder, so one binding class serves any source
     * the Finder can search; each lookup carries its field name for the error message.
     */
    public FriendSetActivity_ViewBinding(T t, Finder finder, Object obj) {
        this.target = t;
        t.toolbar = (ToolbarWithImage) finder.findRequiredViewAsType(obj, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
        t.rl_friend_set_remark = (CommItemStyle) finder.findRequiredViewAsType(obj, R.id.rl_friend_set_remark, "field 'rl_friend_set_remark'", CommItemStyle.class);
        t.rl_friend_set_group = (CommItemStyle) finder.findRequiredViewAsType(obj, R.id.rl_friend_set_group, "field 'rl_friend_set_group'", CommItemStyle.class);
        t.rl_friend_set_black = (CommItemWithSwitch) finder.findRequiredViewAsType(obj, R.id.rl_friend_set_black, "field 'rl_friend_set_black'", CommItemWithSwitch.class);
        t.rl_friend_set_shield = (CommItemWithSwitch) finder.findRequiredViewAsType(obj, R.id.rl_friend_set_shield, "field 'rl_friend_set_shield'", CommItemWithSwitch.class);
        // This field has no specific view type, so the plain View is stored without a cast.
        t.view_divider = finder.findRequiredView(obj, R.id.view_divider, "field 'view_divider'");
        t.rl_friend_set_report = (CommItemStyle) finder.findRequiredViewAsType(obj, R.id.rl_friend_set_report, "field 'rl_friend_set_report'", CommItemStyle.class);
        t.ll_friend_set_contain = (LinearLayout) finder.findRequiredViewAsType(obj, R.id.ll_friend_set_contain, "field 'll_friend_set_contain'", LinearLayout.class);
        t.lv_in_group_data = (LeftRightView) finder.findRequiredViewAsType(obj, R.id.lv_in_group_data, "field 'lv_in_group_data'", LeftRightView.class);
        t.group_set_manage = (CommItemWithSwitch) finder.findRequiredViewAsType(obj, R.id.group_set_manage, "field 'group_set_manage'", CommItemWithSwitch.class);
        t.btn_get_back_group = (Button) finder.findRequiredViewAsType(obj, R.id.btn_get_back_group, "field 'btn_get_back_group'", Button.class);
        t.tv_report_user = (TextView) finder.findRequiredViewAsType(obj, R.id.tv_report_user, "field 'tv_report_user'", TextView.class);
        t.root = (RelativeLayout) finder.findRequiredViewAsType(obj, R.id.root, "field 'root'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A second unbind call arrives with the target already null, so it throws instead of
        // silently doing nothing.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbar = null;
        t.rl_friend_set_remark = null;
        t.rl_friend_set_group = null;
        t.rl_friend_set_black = null;
        t.rl_friend_set_shield = null;
        t.view_divider = null;
        t.rl_friend_set_report = null;
        t.ll_friend_set_contain = null;
        t.lv_in_group_data = null;
        t.group_set_manage = null;
        t.btn_get_back_group = null;
        t.tv_report_user = null;
        t.root = null;
        // Clearing the target last is what makes any later unbind call hit the check above.
        this.target = null;
    }
}
