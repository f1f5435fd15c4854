/*
 * Exercises the settings screen, which is reached from the person tab through openSettings. Its
 * four tests cover clearing the cache and logging out, a notification switch surviving a reopen,
 * removing a blacklisted user, and trying to bind a phone that another account holds. Where the
 * test needs backend state the screens cannot easily make, it sets it up through HTTP with signUp
 * and post. The token from the sign-up answer is sent in the X-Access-Token header. The screens
 * themselves are driven with the shared click, type, next and await helpers, and popups are read
 * from the application shadow.
 */
package com.welvira.jkhz;

import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.comm.GuideActivity;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.SplashActivity;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.modules.person.other.AffirmActivity;
import com.welvira.jkhz.modules.person.other.BindMobileActivity;
import com.welvira.jkhz.modules.person.other.BlackListActivity;
import com.welvira.jkhz.modules.person.other.NotifyActivity;
import com.welvira.jkhz.modules.person.other.PrivacyActivity;
import com.welvira.jkhz.modules.person.other.SettingActivity;
import com.welvira.jkhz.utils.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clearTheCacheThenLogOutToTheGuideAndTheNextStartToo() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        MainActivity main = login(phone, "secret66");
        // A 300 KiB file in the cache folder makes sure the shown cache size is not "0K" before
        // clearing.
        File cached = new File(main.getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[300 * 1024]);
        }
        SettingActivity settings = openSettings(main);
        TextView account = ((CommItemStyle) settings.findViewById(R.id.rl_setting_account)).getRight2Tv();
        assertEquals(phone, account.getText().toString());
        assertEquals("the phone on one line", 1, account.getLineCount());
        assertNotEquals("0K", cacheSize(settings));

        // Clearing must both delete the file and reset the label to "0K".
        click(settings, R.id.rl_setting_cache);
        assertEquals("缓存已清除!", toast());
        assertEquals("0K", cacheSize(settings));
        assertFalse(cached.exists());

        // Exit opens a popup, and its tv_popup_call view is the choice that carries on to the
        // guide.
        click(settings, R.id.btn_setting_exit);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_call).performClick();
        GuideActivity guide = next(settings, GuideActivity.class);
        // The guide is started with a flag extra of 2. The default of 0 is what a missing extra
        // would give.
        assertEquals(2, guide.getIntent().getIntExtra("flag", 0));
        assertTrue(settings.isFinishing());
        // The stored session is now empty, so a fresh start from the splash screen lands on the
        // guide, not the main screen.
        assertEquals("", SharePrefUtils.getInstance().getSession());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, GuideActivity.class);
    }

    @Test
    public void aNotificationSwitchToggledIsShownSoOnReopen() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        SettingActivity settings = openSettings(login(phone, "secret66"));
        click(settings, R.id.rl_setting_notify);
        NotifyActivity notify = next(settings, NotifyActivity.class);
        CompoundButton sound = switchOf(notify, R.id.rl_nofity_sound);
        // Both states are recorded first, so the test holds whatever the defaults are.
        boolean soundBefore = sound.isChecked(), vibrateBefore = switchOf(notify, R.id.rl_nofity_vibrate).isChecked();

        sound.setPressed(true);
        sound.performClick();
        sound.setPressed(false);
        // Leaving by back and opening the screen again makes the switches load their stored state.
        notify.onBackPressed();

        click(settings, R.id.rl_setting_notify);
        NotifyActivity again = next(settings, NotifyActivity.class);
        assertEquals(!soundBefore, switchOf(again, R.id.rl_nofity_sound).isChecked());
        // The vibrate switch keeps its old state, so only the toggled switch was saved.
        assertEquals(vibrateBefore, switchOf(again, R.id.rl_nofity_vibrate).isChecked());
    }

    @Test
    public void aBlacklistedUserShowsInTheBlacklistAndCanBeRemoved() throws Exception {
        // The other user, its nickname and the block are all made through the backend. Only
        // viewing and unblocking go through the screens.
        JSONObject other = signUp(newPhone());
        post("user/edit", other.getString("access_token"), new FormBody.Builder().add("nickname", "李黑").build());
        String phone = newPhone();
        JSONObject me = signUp(phone);
        post("user/add-black-list", me.getString("access_token"), new FormBody.Builder().add("fid", other.getString("id")).build());

        SettingActivity settings = openSettings(login(phone, "secret66"));
        click(settings, R.id.rl_setting_privacy);
        PrivacyActivity privacy = next(settings, PrivacyActivity.class);
        click(privacy, R.id.rl_privacy_blacklist);
        BlackListActivity blacklist = next(privacy, BlackListActivity.class);
        RecyclerView rows = (RecyclerView) blacklist.findViewById(R.id.rv_black_list);
        // The await holds until the first row is bound with its name view, not merely attached.
        await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.tv_item_name_invitation) != null);
        assertEquals("李黑", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_item_name_invitation)).getText().toString());

        // The row's check box is what unblocks the user.
        rows.getChildAt(0).findViewById(R.id.cb_item_search_choice).performClick();
        await(() -> toast().equals("解除屏蔽成功!"));
        // The row is gone once the adapter is empty or the first child no longer holds a name
        // view.
        await(() -> rows.getAdapter().getItemCount() == 0 || rows.getChildAt(0).findViewById(R.id.tv_item_name_invitation) == null);
        // The backend's own list confirms the removal, apart from what the screen shows.
        assertTrue(JSON.parseObject(post("user/black-list", me.getString("access_token"), null)).getJSONArray("list").isEmpty());
    }

    @Test
    public void bindingAPhoneThatAnotherAccountHoldsLeadsToAskingCustomerServiceForIt() throws Exception {
        // Two accounts are made, and the first one tries to bind the second one's phone.
        String phone = newPhone(), taken = newPhone();
        register(phone, "secret66");
        register(taken, "secret66");
        SettingActivity settings = openSettings(login(phone, "secret66"));
        click(settings, R.id.rl_setting_account);
        AffirmActivity affirm = next(settings, AffirmActivity.class);
        type(affirm, R.id.et_passWord, "secret66");
        click(affirm, R.id.btn_affirm_next);
        BindMobileActivity bind = next(affirm, BindMobileActivity.class);
        type(bind, R.id.et_userName, taken);
        click(bind, R.id.tv_bind_mobile_verify);
        // Instead of a code being sent, a popup appears explaining that the phone is bound to
        // another account.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertTrue(InvitationTest.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains("对不起,你的手机号已经绑定过其他账号，不能绑定改微信(QQ/微博)账号,请点击下方的立即前去按钮获取帮助"));

        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        Thread.sleep(1000); // 获取验证码 takes one tap a second
        // After the popup is confirmed, a second tap does send a code. Submitting it ends in the
        // message that the change request went to customer service.
        click(bind, R.id.tv_bind_mobile_verify);
        await(() -> Backend.lastCode(taken) != null);
        type(bind, R.id.et_verify, Backend.lastCode(taken));
        click(bind, R.id.btn_bind_mobile_done);
        await(() -> InvitationTest.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                .contains("你修改绑定手机号的请求已发送成功3个工作日内,客服人员会与你取得联系请耐心等待,谢谢你的配合"));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        // Confirming that last popup closes the bind screen.
        assertTrue(bind.isFinishing());
    }

    private static SettingActivity openSettings(MainActivity main) throws Exception {
        ProfileTest.personTab(main).findViewById(R.id.btn_actionbar_set).performClick();
        return next(main, SettingActivity.class);
    }

    private static String cacheSize(SettingActivity settings) {
        return ((CommItemStyle) settings.findViewById(R.id.rl_setting_cache)).getRight2Tv().getText().toString();
    }

    private static CompoundButton switchOf(NotifyActivity notify, int item) {
        // The switch is taken as the second child of the CommItemWithSwitch row, so this depends
        // on that layout order.
        return (CompoundButton) ((CommItemWithSwitch) notify.findViewById(item)).getChildAt(1);
    }

    /** a new account with password secret66; returns the data of its sign-up answer (id, access_token…) */
    private static JSONObject signUp(String phone) throws Exception {
        // The code is requested with type=0, as for sign-up, and fed to user/signup. Only the
        // "data" object of the answer is returned.
        call("code/getcode&type=0&username=" + phone, null);
        return JSON.parseObject(call("user/signup", new FormBody.Builder().add("username", phone)
                .add("password", "secret66").add("code", Backend.lastCode(phone)).build())).getJSONObject("data");
    }

    private static String post(String route, String token, FormBody body) throws Exception {
        // Without a body, OkHttp sends a GET request. The call runs synchronously and returns the
        // raw body text.
        Request.Builder request = new Request.Builder().url(SERVER + route).header("X-Access-Token", token);
        if (body != null) {
            request.post(body);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }
}
