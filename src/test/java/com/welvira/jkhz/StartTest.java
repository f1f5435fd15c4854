/*
 * Covers getting into the app: splash to guide to password login to the main screen with its four
 * tabs, WeChat sign-in twice with the same code, WeChat sign-in from the guide with a faked
 * installed WeChat, and login refusals. WeChat's answers are fed in by building LoginActivity with
 * the answer extras, or through weChatAnswers to WXEntryActivity. Success is checked through the
 * session or IM account that SharePrefUtils stores.
 */
package com.welvira.jkhz;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.welvira.jkhz.comm.GuideActivity;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.SplashActivity;
import com.welvira.jkhz.comm.login.LoginActivity;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void startGuideLoginAndTheFourTabs() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = next(splash, GuideActivity.class);
        click(guide, R.id.btn_guide_login);
        LoginActivity login = next(guide, LoginActivity.class);
        type(login, R.id.tv_userName, phone);
        type(login, R.id.et_passWord, "secret66");
        click(login, R.id.btn_login);
        MainActivity main = next(login, MainActivity.class);

        assertTrue(SharePrefUtils.getInstance().getSession().length() > 0);
        // MainActivity's fragments are looked up by these four tags, and each one must exist.
        for (String tab : new String[]{"MESSAGE", "BUSINESS", "COMMUNICATION", "PERSON"}) {
            assertNotNull(tab, main.getSupportFragmentManager().findFragmentByTag(tab));
        }
    }

    @Test
    public void weChatSignInMakesAnAccountOnceAndSignsItInAgain() throws Exception {
        // The code is unique to this run and is reused in both rounds, so the second round must
        // find the account the first one made.
        String code = "wx" + System.nanoTime();
        String[] accounts = new String[2];
        for (int i = 0; i < 2; i++) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The sign-in only goes ahead once YaoyueManager holds an entry for the
            // initialize/check request.
            await(() -> YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=initialize/check") != null);
            // WeChat's answer to the WeChat button, as WXEntryActivity hands it to a new login screen
            Intent answer = new Intent(login, LoginActivity.class).putExtra("WECHAT", code).putExtra("ERRORCODE", 0);
            // A second LoginActivity built with the answer extras plays the part of the screen
            // WXEntryActivity would start.
            next(Robolectric.buildActivity(LoginActivity.class, answer).setup().get(), MainActivity.class);
            accounts[i] = SharePrefUtils.getInstance().getIm_Account();
        }
        assertFalse(accounts[0].isEmpty());
        // The same non-empty IM account after both rounds shows that the second sign-in reused the
        // account.
        assertEquals(accounts[0], accounts[1]);
    }

    @Test
    public void weChatSignInFromTheGuideGoesOnToTheMainScreen() throws Exception {
        // Installs a WeChat package whose metadata carries an open SDK version of Build.SDK_INT,
        // so the app sees WeChat as installed and the guide's button goes on.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[0];
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = next(splash, GuideActivity.class);
        click(guide, R.id.btn_guide_wechat);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx" + System.nanoTime();
        // The answer reaches WXEntryActivity, which returns to GuideActivity, which goes on to
        // MainActivity.
        next(next(weChatAnswers(resp, WXEntryActivity.class), GuideActivity.class), MainActivity.class);
        assertTrue(SharePrefUtils.getInstance().getSession().length() > 0);
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessageAndEmptyFieldIsRefused() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // An empty username with a valid password gets the error under the username field.
        type(login, R.id.tv_userName, "");
        type(login, R.id.et_passWord, "secret66");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.user_name),
                ((TextInputLayout) login.findViewById(R.id.til_login_username_wrapper)).getError());

        type(login, R.id.tv_userName, phone);
        type(login, R.id.et_passWord, "wrong666");
        click(login, R.id.btn_login);
        await(() -> toast().contains("密码错误"));
        // No activity was started, so the wrong password kept the user on the login screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }
}
