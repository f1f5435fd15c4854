/*
 * Copies the toolbar and web view found in a source view into fields of an IndustryDetailActivity,
 * then clears them. The constructor does both lookups, and unbind nulls the fields and the target,
 * so unbind can succeed only once.
 */
package com.welvira.jkhz.modules.message.other;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.ToolbarWithImage;

public class IndustryDetailActivity_ViewBinding<T extends IndustryDetailActivity> implements Unbinder {

    protected T target;

    public IndustryDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted text names the field when a required view is missing.
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", ToolbarWithImage.class);
        target.wb_information_content = finder.findRequiredViewAsType(source, R.id.wb_information_content, "field 'wb_information_content'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mToolbar = null;
        target.wb_information_content = null;

        this.target = null;
    }
}
