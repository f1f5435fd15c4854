/*
 * Covers password reset from the login screen's forgot link: a registered phone gets a code and
 * sets a new password, after which only the new password signs in. The second test works the reset
 * form through its local refusals, then the backend's refusals for an unregistered phone and a
 * wrong code. Each test creates its own account with newPhone and register.
 */
package com.welvira.jkhz;

import android.support.design.widget.TextInputLayout;

import com.welvira.jkhz.comm.login.LoginActivity;
import com.welvira.jkhz.modules.person.other.ResetPwdActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends AppTestSupport {

    @Test
    public void resetFromTheForgotLinkThenOnlyTheNewPasswordSignsIn() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_forget);
        ResetPwdActivity reset = next(login, ResetPwdActivity.class);

        type(reset, R.id.et_userName, phone);
        click(reset, R.id.tv_verify);
        await(() -> toast().contains("验证码已发送"));
        type(reset, R.id.et_verify, Backend.lastCode(phone));
        type(reset, R.id.et_passWord, "newpass88");
        click(reset, R.id.btn_bind_mobile_done);
        // The reset screen closes itself on success, and its toast is read only after that.
        await(() -> reset.isFinishing());
        assertEquals("密码重置成功!", toast());

        assertNotNull(login(phone, "newpass88"));
        // A fresh login screen tries the old password and must get the backend's wrong-password
        // toast.
        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(old, R.id.tv_userName, phone);
        type(old, R.id.et_passWord, "secret66");
        click(old, R.id.btn_login);
        await(() -> toast().contains("密码错误"));
    }

    @Test
    public void theFormRefusesBadFieldsAndTheBackendAnUnknownPhoneOrAWrongCode() throws Exception {
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        // Four digits are not a phone number, so the error appears under the username field with
        // no request sent.
        type(reset, R.id.et_userName, "1234");
        click(reset, R.id.btn_bind_mobile_done);
        assertEquals(reset.getString(R.string.inputCorrectPhoneNum), error(reset, R.id.til_register_username_wrapper));

        String phone = newPhone();
        type(reset, R.id.et_userName, phone);
        click(reset, R.id.tv_verify);
        // The phone is still unknown here, so the code request is refused. It is registered right
        // after, so the later steps have an account.
        await(() -> toast().contains("该手机号未注册"));

        register(phone, "secret66");
        type(reset, R.id.et_verify, "12");
        click(reset, R.id.btn_bind_mobile_done);
        assertEquals(reset.getString(R.string.user_verify_error), error(reset, R.id.til_register_verify_wrapper));

        type(reset, R.id.et_verify, "123456");
        type(reset, R.id.et_passWord, "abc");
        click(reset, R.id.btn_bind_mobile_done);
        assertEquals(reset.getString(R.string.user_password_short), error(reset, R.id.til_register_password_wrapper));

        // Reset codes use type=1, where sign-up uses type=0. wrong is chosen so it never matches
        // the real code.
        call("code/getcode&type=1&username=" + phone, null);
        String wrong = Backend.lastCode(phone).equals("000000") ? "111111" : "000000";
        type(reset, R.id.et_verify, wrong);
        type(reset, R.id.et_passWord, "newpass88");
        click(reset, R.id.btn_bind_mobile_done);
        await(() -> toast().contains("验证码错误"));
        // The screen stays open and the old password still signs in, so the failed reset changed
        // nothing.
        assertFalse(reset.isFinishing());
        assertNotNull(login(phone, "secret66"));
    }

    private static CharSequence error(ResetPwdActivity activity, int wrapper) {
        return ((TextInputLayout) activity.findViewById(wrapper)).getError();
    }
}
