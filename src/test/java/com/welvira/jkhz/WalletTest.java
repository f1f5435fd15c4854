/*
 * Robolectric tests of the wallet: top-ups and red packets paid with WeChat Pay, withdrawals after
 * binding WeChat, and the red envelope list, checked against a running backend. WeChat is
 * simulated: installWeChat installs a package whose signature the SDK accepts, a shared-preference
 * flag shows which flow placed an order, and the test then hands a response object to the app's
 * WeChat entry activity. Backend.credit credits the account on the backend side, as the payment
 * platform's notice would. openWallet opens the wallet from the person tab and waits for its
 * balance; balance, snackbar, grid and find read values out of the view tree.
 */
package com.welvira.jkhz;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.person.other.BindWeChatActivity;
import com.welvira.jkhz.modules.person.other.FillRedPacketActivity;
import com.welvira.jkhz.modules.person.other.RechargeMoneyActivity;
import com.welvira.jkhz.modules.person.other.RollOutActivity;
import com.welvira.jkhz.modules.person.other.WalletActivity;
import com.welvira.jkhz.modules.person.other.WalletShareListActivity;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.wxapi.WXEntryActivity;
import com.welvira.jkhz.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import okhttp3.FormBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTestSupport {

    @Test
    public void aTopUpShowsInTheWalletAndAWithdrawalLowersIt() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        // without the fake WeChat package, the top-up below would not reach the payment step.
        installWeChat();
        MainActivity main = login(phone, "secret66");
        WalletActivity wallet = openWallet(main);
        click(wallet, R.id.btn_money_on);
        RechargeMoneyActivity topUp = next(wallet, RechargeMoneyActivity.class);
        type(topUp, R.id.et_money, "50");
        touch(topUp.findViewById(R.id.btn_money));
        // the flag reads rechargMoney once the top-up has placed its order.
        await(() -> "rechargMoney".equals(SharePrefUtils.getInstance().getFillReward())); // WeChat Pay has the order
        PayResp cancelled = new PayResp();
        // errCode -2 is the WeChat SDK's user-cancel code, so this first payment ends without
        // money.
        cancelled.errCode = -2;
        weChatAnswers(cancelled, WXPayEntryActivity.class);
        // the flag is cleared so that the next wait only passes on the new order placed by the
        // second tap.
        SharePrefUtils.getInstance().setFillReward("");
        touch(topUp.findViewById(R.id.btn_money)); // pays after all
        await(() -> "rechargMoney".equals(SharePrefUtils.getInstance().getFillReward()));
        // credit returns true when the backend accepted the credit.
        assertTrue(Backend.credit(phone, "50"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        weChatAnswers(paid, WXPayEntryActivity.class);
        await(topUp::isFinishing);
        // a freshly opened wallet shows the balance with two decimals.
        assertEquals("50.00", balance(openWallet(main)));

        // bindWeChat returns a new wallet screen, and the old one is not used after this point.
        wallet = bindWeChat(wallet);
        RollOutActivity rollOut = rollOut(wallet);
        type(rollOut, R.id.et_money, "20");
        click(rollOut, R.id.btn_money);
        await(() -> "提现申请已提交".equals(snackbar(rollOut)));
        await(rollOut::isFinishing);
        WalletActivity shown = wallet;
        // the wallet left open shows 50 minus 20 as 30.0, with one decimal, while a freshly opened
        // wallet shows 30.00.
        await(() -> "30.0".equals(balance(shown)));

        assertEquals("30.00", balance(openWallet(main)));
    }

    @Test
    public void withdrawalsNeedWeChatAtLeastTheThresholdAndNoMoreThanTheBalance() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        Backend.credit(phone, "30");
        MainActivity main = login(phone, "secret66");
        WalletActivity wallet = openWallet(main);
        // before binding, the withdraw button only shows a toast and opens nothing.
        wallet.findViewById(R.id.btn_money_go).performClick();
        assertEquals("请先绑定微信账号!", toast());

        wallet = bindWeChat(wallet);
        RollOutActivity first = rollOut(wallet);
        // both roll-out screens open while the balance is 30, so each one checks against that
        // amount.
        RollOutActivity second = rollOut(wallet);
        type(first, R.id.et_money, "5");
        click(first, R.id.btn_money);
        // 5 is below the threshold of 10 and 31 is above the balance of 30; both are refused at
        // once, with a toast.
        assertEquals("余额满10元才可提现", toast());
        type(first, R.id.et_money, "31");
        click(first, R.id.btn_money);
        assertEquals("提现金额不能超过账户余额!", toast());

        // withdrawing 20 is valid and leaves 10 on the backend.
        type(first, R.id.et_money, "20");
        click(first, R.id.btn_money);
        await(first::isFinishing);
        // the second screen still believes 30 yuan are there: the backend refuses
        type(second, R.id.et_money, "20");
        click(second, R.id.btn_money);
        await(() -> "余额不足".equals(snackbar(second)));
        assertEquals("10.00", balance(openWallet(main)));
    }

    @Test
    public void aRedPacketBeyondTheBalanceIsPaidWithWeChatThenSent() throws Exception {
        String phone = InvitationTest.person("Ann Li"), friend = InvitationTest.person("Bob Wu");
        // a code of type 3 is requested first, and the setting of the pay password below uses that
        // code as read from the backend.
        call("code/getcode&type=3&username=" + phone, null);
        InvitationTest.signed(phone, "user/set-pay-password", new FormBody.Builder().add("pay_password", "123456")
                .add("code", Backend.lastCode(phone)).build());
        MainActivity main = login(phone, "secret66");
        ChatActivity chat = InvitationTest.chatWith(main, friend, "Bob Wu");
        GridView apps = grid(chat.getWindow().getDecorView());
        // grid item 2 is the red packet entry.
        apps.performItemClick(apps, 2, 2); // 红包
        FillRedPacketActivity fill = next(chat, FillRedPacketActivity.class);
        type(fill, R.id.et_red_packet_yuan, "5");
        // the click is retried until a popup is showing, because the pay window only opens once
        // the balance has loaded.
        await(() -> {
            click(fill, R.id.btn_bind_done); // the pay window opens once the balance has loaded
            PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return window != null && window.isShowing();
        });
        View pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertFalse("找回密码 waits for wrong passwords", pay.findViewById(R.id.tv_ok).isShown());
        ViewGroup password = (ViewGroup) pay.findViewById(R.id.security_linear);
        ((TextView) password.getChildAt(1)).setText("123456");
        await(() -> "fill_reward".equals(SharePrefUtils.getInstance().getFillReward())); // WeChat Pay has the order

        assertTrue(Backend.credit(phone, "5")); // the payment platform's notice
        PayResp paid = new PayResp();
        paid.errCode = 0;
        weChatAnswers(paid, WXPayEntryActivity.class);
        await(fill::isFinishing);
        InvitationTest.back(fill, chat);
        await(() -> InvitationTest.rowWith(chat.findViewById(R.id.rv_chat_list), "恭喜发财，大吉大利") != null);
        // the 5 credited by the payment is spent on the red packet, so the balance reads 0.00.
        assertEquals("0.00", balance(openWallet(main)));
    }

    @Test
    public void theRedEnvelopeListCountsTheEnvelopesLeft() throws Exception {
        String phone = InvitationTest.person("Ann Li"), sharer = InvitationTest.person("Bob Wu");
        // the account is credited 20 first, so that it can fund the red packet of 10 split into 3.
        Backend.credit(phone, "20");
        String moment = JSON.parseObject(InvitationTest.signed(phone, "moments/release", new FormBody.Builder()
                .add("content", "展会门票送给大家").add("category", "4").add("total", "10").add("num", "3").build())).getString("moments_id");
        // a single share takes one packet, so the row must read one claimed and 3 minus 1, that is
        // 2, left.
        InvitationTest.signed(sharer, "user/share", new FormBody.Builder().add("pk", moment).build());

        WalletActivity wallet = openWallet(login(phone, "secret66"));
        click(wallet, R.id.view_tv_wallet_detail);
        InvitationTest.menu("红包明细");
        WalletShareListActivity list = next(wallet, WalletShareListActivity.class);
        await(() -> InvitationTest.rowWith(list.findViewById(R.id.rv_wallet_share_list), "展会门票送给大家") != null);
        List<String> row = InvitationTest.texts(InvitationTest.rowWith(list.findViewById(R.id.rv_wallet_share_list), "展会门票送给大家"));
        // the row's texts are passed as the failure message so that a mismatch shows what the row
        // held.
        assertTrue(row.toString(), row.containsAll(Arrays.asList("1人已领取", "剩余2个红包")));
    }

    private static WalletActivity openWallet(MainActivity main) throws Exception {
        ProfileTest.personTab(main).findViewById(R.id.rl_person_wallet).performClick();
        WalletActivity wallet = next(main, WalletActivity.class);
        // the balance text is empty until the wallet has loaded it; this is the point at which the
        // wallet is returned.
        await(() -> !balance(wallet).isEmpty());
        return wallet;
    }

    /** WeChat on the phone, signed as the SDK checks */
    private static void installWeChat() throws Exception {
        // the signature the SDK expects is read from its private constant by reflection, so the
        // fake package passes the SDK's signature check.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        weChat.applicationInfo.metaData = new Bundle();
        // the SDK version put in the metadata is the one of the SDK itself.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static String balance(WalletActivity wallet) {
        TextView leave = (TextView) wallet.findViewById(R.id.tv_wallet_leave);
        // returns an empty string when the view is missing, so that waits keep polling instead of
        // throwing.
        return leave == null ? "" : leave.getText().toString();
    }

    private static RollOutActivity rollOut(WalletActivity wallet) throws Exception {
        wallet.findViewById(R.id.btn_money_go).performClick();
        return next(wallet, RollOutActivity.class);
    }

    /** binds the wallet to WeChat: the user asks, WeChat answers the app with an authorisation code */
    private static WalletActivity bindWeChat(WalletActivity wallet) throws Exception {
        click(wallet, R.id.rl_wallet_bind);
        BindWeChatActivity bind = next(wallet, BindWeChatActivity.class);
        click(bind, R.id.promptly_bind);
        // the flag reads bind once the app has sent its authorisation request to WeChat.
        await(() -> "bind".equals(SharePrefUtils.getInstance().getisLoginOrBindWx()));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // nanoTime makes the authorisation code different on each call.
        resp.code = "wx" + System.nanoTime();
        WXEntryActivity entry = weChatAnswers(resp, WXEntryActivity.class);

        // the entry activity leads back to the bind screen and from there to a new wallet screen,
        // on which the bind row must be hidden.
        BindWeChatActivity bound = next(entry, BindWeChatActivity.class);
        WalletActivity again = next(bound, WalletActivity.class);
        await(() -> !balance(again).isEmpty());
        assertEquals(View.GONE, again.findViewById(R.id.rl_wallet_bind).getVisibility());
        return again;
    }

    private static String snackbar(Activity activity) {
        // the snackbar text id comes from the design support library; the search starts at the
        // decor view and an empty string means no snackbar.
        TextView text = find((ViewGroup) activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * depth-first search that returns the first GridView met, or null; the loop condition stops at
     * once for views that are not groups.
     */
    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * depth-first search for a TextView with the id; a view that has the id but is no TextView is
     * searched inside if it is a group, and null is returned when nothing matches.
     */
    private static TextView find(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id && child instanceof TextView) {
                return (TextView) child;
            }
            if (child instanceof ViewGroup) {
                TextView found = find((ViewGroup) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
