/*
 * Looks up the registration screen's views by resource id, stores them into the activity's fields,
 * and sends clicks on the register button and the two text links to the activity's onRegister. The
 * constructor performs every lookup at once, so a required view that is absent or of the wrong
 * type makes binding fail. unbind reverses this by clearing the fields and detaching the click
 * listeners. unbind works only once, because it nulls target and throws when target is already
 * null. The three clickable views are also kept here so unbind can still reach them.
 */
package com.welvira.jkhz.comm.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.PasswordEditText;
import com.welvira.jkhz.define.TitleStyleView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from the target's field so unbind can still remove this view's listener after that
   * field has been nulled.
   */
  private View btnRegisterView;

  private View tvRegisterDealView;

  private View tvRelationServiceView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not the given class. The
    // quoted text names the field in that error.
    target.ll_register_contain = finder.findRequiredViewAsType(source, R.id.ll_register_contain, "field 'll_register_contain'", LinearLayout.class);
    target.til_register_username_wrapper = finder.findRequiredViewAsType(source, R.id.til_register_username_wrapper, "field 'til_register_username_wrapper'", TextInputLayout.class);
    target.tv_userName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", AutoCompleteTextView.class);
    target.til_register_verify_wrapper = finder.findRequiredViewAsType(source, R.id.til_register_verify_wrapper, "field 'til_register_verify_wrapper'", TextInputLayout.class);
    target.et_verify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'et_verify'", EditText.class);
    target.tv_verify = finder.findRequiredViewAsType(source, R.id.tv_verify, "field 'tv_verify'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleStyleView.class);
    target.til_register_password_wrapper = finder.findRequiredViewAsType(source, R.id.til_register_password_wrapper, "field 'til_register_password_wrapper'", TextInputLayout.class);
    target.et_passWord = finder.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", PasswordEditText.class);
    View view;
    // The clickable views are first found untyped so that one View can serve both the cast field
    // and the listener. The description names onRegister because a failure here breaks both.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onRegister'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
    btnRegisterView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not call
    // onRegister twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onRegister, so the handler can only tell them apart by the view
        // passed in.
        target.onRegister(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_deal, "field 'tv_register_deal' and method 'onRegister'");
    target.tv_register_deal = finder.castView(view, R.id.tv_register_deal, "field 'tv_register_deal'", TextView.class);
    tvRegisterDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_relation_service, "field 'tv_relation_service' and method 'onRegister'");
    target.tv_relation_service = finder.castView(view, R.id.tv_relation_service, "field 'tv_relation_service'", TextView.class);
    tvRelationServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of dereferencing the listener holders it already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_register_contain = null;
    target.til_register_username_wrapper = null;
    target.tv_userName = null;
    target.til_register_verify_wrapper = null;
    target.et_verify = null;
    target.tv_verify = null;
    target.title = null;
    target.til_register_password_wrapper = null;
    target.et_passWord = null;
    target.btn_register = null;
    target.tv_register_deal = null;
    target.tv_relation_service = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvRegisterDealView.setOnClickListener(null);
    tvRegisterDealView = null;
    tvRelationServiceView.setOnClickListener(null);
    tvRelationServiceView = null;

    this.target = null;
  }
}
