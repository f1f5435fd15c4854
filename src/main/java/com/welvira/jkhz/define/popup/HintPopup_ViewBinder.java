/*
 * Lets ButterKnife bind a HintPopup: bind creates a HintPopup_ViewBinding, which fills the popup's
 * view fields right away and is returned as the Unbinder that clears them.
 */
package com.welvira.jkhz.define.popup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HintPopup_ViewBinder implements ViewBinder<HintPopup> {
    @Override
    public Unbinder bind(Finder finder, HintPopup target, Object source) {
        return new HintPopup_ViewBinding<>(target, finder, source);
    }
}
