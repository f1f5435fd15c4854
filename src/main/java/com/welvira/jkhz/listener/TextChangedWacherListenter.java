/*
 * Abstract TextWatcher with empty bodies for all three callbacks, so a subclass overrides only the
 * ones it needs. Being abstract, it cannot be instantiated directly and must be subclassed.
 */
package com.welvira.jkhz.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听，按需重写
 */
public abstract class TextChangedWacherListenter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
