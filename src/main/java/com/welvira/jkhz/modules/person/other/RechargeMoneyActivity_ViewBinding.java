/*
 * Fills the activity's three view fields from the layout and clears them on unbind.
 * findRequiredViewAsType looks each view up by id and casts it to the given type. The string it
 * receives names the field for error reports. unbind can run only once: a second call throws
 * IllegalStateException because target has been set to null.
 */
package com.welvira.jkhz.modules.person.other;

import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;

public class RechargeMoneyActivity_ViewBinding<T extends RechargeMoneyActivity> implements Unbinder {
    protected T target;

    public RechargeMoneyActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
        target.etMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.btnMoney = finder.findRequiredViewAsType(source, R.id.btn_money, "field 'btnMoney'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.etMoney = null;
        target.btnMoney = null;

        this.target = null;
    }
}
