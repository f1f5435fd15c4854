/*
 * Connects LoginActivity's view fields to views found through ButterKnife's Finder, and sends
 * clicks on four views to the activity's onLogin method through debouncing listeners. The
 * constructor does all the binding. unbind reverses it: it clears the fields, detaches each
 * listener, drops the stored views and finally clears target. A second unbind call throws
 * IllegalStateException, because target is already null.
 */
package com.welvira.jkhz.comm.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.PasswordEditText;
import com.welvira.jkhz.define.ToolbarWithImage;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Null after unbind, which is how unbind tells that the bindings were already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from the login button.
   */
  private View btnLoginView;

  private View tvLoginForgetView;

  private View tvLoginRegisterView;

  private View tvRelationServiceView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", ToolbarWithImage.class);
    target.ll_login_contain = finder.findRequiredViewAsType(source, R.id.ll_login_contain, "field 'll_login_contain'", LinearLayout.class);
    target.til_login_username_wrapper = finder.findRequiredViewAsType(source, R.id.til_login_username_wrapper, "field 'til_login_username_wrapper'", TextInputLayout.class);
    target.tv_userName = finder.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", EditText.class);
    target.til_login_password_wrapper = finder.findRequiredViewAsType(source, R.id.til_login_password_wrapper, "field 'til_login_password_wrapper'", TextInputLayout.class);
    target.et_passWord = finder.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", PasswordEditText.class);
    // The same View is used twice: untyped for the listener and cast to Button for the field. The
    // description string names both uses, so an error about a missing view reports each of them.
    View view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onLogin'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not send two login
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onLogin, so the activity must tell them apart by
        // the view it receives.
        target.onLogin(p0);
      }
    });
    target.rb_login_qq = finder.findRequiredViewAsType(source, R.id.rb_login_qq, "field 'rb_login_qq'", TextView.class);
    target.rb_login_weixin = finder.findRequiredViewAsType(source, R.id.rb_login_weixin, "field 'rb_login_weixin'", TextView.class);
    target.rb_login_weibo = finder.findRequiredViewAsType(source, R.id.rb_login_weibo, "field 'rb_login_weibo'", TextView.class);
    // Only a method is bound here and no field, so this View is kept only for unbind.
    view = finder.findRequiredView(source, R.id.tv_login_forget, "method 'onLogin'");
    tvLoginForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_register, "method 'onLogin'");
    tvLoginRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_relation_service, "method 'onLogin'");
    tvRelationServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local and checking it first makes a repeated unbind fail before it
    // dereferences any of the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.ll_login_contain = null;
    target.til_login_username_wrapper = null;
    target.tv_userName = null;
    target.til_login_password_wrapper = null;
    target.et_passWord = null;
    target.btn_login = null;
    target.rb_login_qq = null;
    target.rb_login_weixin = null;
    target.rb_login_weibo = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvLoginForgetView.setOnClickListener(null);
    tvLoginForgetView = null;
    tvLoginRegisterView.setOnClickListener(null);
    tvLoginRegisterView = null;
    tvRelationServiceView.setOnClickListener(null);
    tvRelationServiceView = null;

    // Cleared last, so the null check at the top trips on any later call.
    this.target = null;
  }
}
