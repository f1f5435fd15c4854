/*
 * Binds and clears BasicActivity's view fields. The constructor stores target and looks up each
 * required view by ID through finder, checking its type. unbind sets those fields and target to
 * null, so a second unbind throws IllegalStateException.
 */
package com.welvira.jkhz.modules.person.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomItemStyleWithEdit;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithOther;

/**
 * 功能描述: ButterKnife_Support
 */
public class BasicActivity_ViewBinding<T extends BasicActivity> implements Unbinder {
    protected T target;

    public BasicActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is absent from source or the view is not the
        // given class. The quoted field name goes into that error message.
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithOther.class);
        target.circle_person_photo = finder.findRequiredViewAsType(source, R.id.circle_person_photo, "field 'circle_person_photo'", RoundImageView.class);
        // Kept as a plain View, so no type check or cast is done.
        target.view_header_certification = finder.findRequiredView(source, R.id.view_header_certification, "field 'view_header_certification'");
        target.rl_name_basic = finder.findRequiredViewAsType(source, R.id.rl_name_basic, "field 'rl_name_basic'", CustomItemStyleWithEdit.class);
        target.rl_company_basic = finder.findRequiredViewAsType(source, R.id.rl_company_basic, "field 'rl_company_basic'", CustomItemStyleWithEdit.class);
        target.rl_position_basic = finder.findRequiredViewAsType(source, R.id.rl_position_basic, "field 'rl_position_basic'", CustomItemStyleWithEdit.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so unbinding twice is reported as an error
        // rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.circle_person_photo = null;
        target.view_header_certification = null;
        target.rl_name_basic = null;
        target.rl_company_basic = null;
        target.rl_position_basic = null;


        // Dropping the reference makes this binding hold no activity after unbind.
        this.target = null;
    }
}
