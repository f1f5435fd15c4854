/*
 * Binds a GroupIntroduceActivity by constructing its GroupIntroduceActivity_ViewBinding and
 * returning it as the Unbinder that later clears those fields.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupIntroduceActivity_ViewBinder implements ViewBinder<GroupIntroduceActivity> {
    @Override
    public Unbinder bind(Finder finder, GroupIntroduceActivity target, Object source) {
        return new GroupIntroduceActivity_ViewBinding<>(target, finder, source);
    }
}
