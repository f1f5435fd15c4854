package com.welvira.jkhz.modules.message.other;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SecretaryActivity_ViewBinder implements ViewBinder<SecretaryActivity> {
    @Override
    public Unbinder bind(Finder finder, SecretaryActivity target, Object source) {
        return new SecretaryActivity_ViewBinding<>(target, finder, source);
    }
}
