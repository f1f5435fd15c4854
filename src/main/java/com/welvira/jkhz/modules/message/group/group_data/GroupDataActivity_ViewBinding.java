/*
 * Binds the views of GroupDataActivity's layout into that activity's fields and later clears them.
 * The constructor looks up each of the eighteen views by resource id through the Finder and casts
 * it to the field's widget type. unbind sets the same eighteen fields back to null. Construction
 * must come first, and unbind can succeed only once, because it drops the held target and a second
 * call throws.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.define.LeftRightView;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.TitleStyleView;

public class GroupDataActivity_ViewBinding<T extends GroupDataActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It is kept so unbind can reach those fields, and it is
     * set to null there to mark the bindings as cleared.
     */
    protected T target;

    /**
     * source is the object the views are looked up in. findRequiredViewAsType throws, naming the
     * quoted field, if an id has no view or the view is not of the given class. A layout change
     * that drops or retypes any of these ids therefore fails here at bind time.
     */
    public GroupDataActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
        target.iv_group_head = finder.findRequiredViewAsType(source, R.id.iv_group_head, "field 'iv_group_head'", RoundImageView.class);
        target.group_camera = finder.findRequiredViewAsType(source, R.id.group_camera, "field 'group_camera'", ImageView.class);
        target.iv_group_qrcode = finder.findRequiredViewAsType(source, R.id.iv_group_qrcode, "field 'iv_group_qrcode'", ImageView.class);
        target.tv_group_number = finder.findRequiredViewAsType(source, R.id.tv_group_number, "field 'tv_group_number'", TextView.class);
        target.rl_update_group_name = finder.findRequiredViewAsType(source, R.id.rl_update_group_name, "field 'rl_update_group_name'", RelativeLayout.class);
        target.rl_group_notice = finder.findRequiredViewAsType(source, R.id.rl_group_notice, "field 'rl_group_notice'", RelativeLayout.class);
        target.tv_group_desc_title = finder.findRequiredViewAsType(source, R.id.tv_group_desc_title, "field 'tv_group_desc_title'", LeftRightView.class);
        target.tv_group_des_content = finder.findRequiredViewAsType(source, R.id.tv_group_des_content, "field 'tv_group_des_content'", TextView.class);
        target.tv_group_ver_common = finder.findRequiredViewAsType(source, R.id.tv_group_ver_common, "field 'tv_group_ver_common'", LeftRightView.class);
        target.tv_group_member = finder.findRequiredViewAsType(source, R.id.tv_group_member, "field 'tv_group_member'", LeftRightView.class);
        target.rl_no_message = finder.findRequiredViewAsType(source, R.id.rl_no_message, "field 'rl_no_message'", CommItemWithSwitch.class);
        target.rl_add_group_verify = finder.findRequiredViewAsType(source, R.id.rl_add_group_verify, "field 'rl_add_group_verify'", CommItemWithSwitch.class);
        target.tv_share = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", LeftRightView.class);
        target.rl_auto_add_friend = finder.findRequiredViewAsType(source, R.id.rl_auto_add_friend, "field 'rl_auto_add_friend'", CommItemWithSwitch.class);
        target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.gv_list = finder.findRequiredViewAsType(source, R.id.gv_list, "field 'gv_list'", GridView.class);
        // The field name and the id differ here: btn_add_group is filled from R.id.tv_add_group.
        // Renaming either side needs the matching change on this line.
        target.btn_add_group = finder.findRequiredViewAsType(source, R.id.tv_add_group, "field 'btn_add_group'", Button.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the null check and all the clearing below use one
        // reference.
        T target = this.target;
        // A second unbind call lands here, since the field is nulled at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.iv_group_head = null;
        target.group_camera = null;
        target.iv_group_qrcode = null;
        target.tv_group_number = null;
        target.rl_update_group_name = null;
        target.rl_group_notice = null;
        target.tv_group_desc_title = null;
        target.tv_group_des_content = null;
        target.tv_group_ver_common = null;
        target.tv_group_member = null;
        target.rl_no_message = null;
        target.rl_add_group_verify = null;
        target.tv_share = null;
        target.rl_auto_add_friend = null;
        target.root = null;
        target.gv_list = null;
        target.btn_add_group = null;

        // Dropping the reference lets the activity be released and arms the check above for any
        // later call.
        this.target = null;
    }
}
