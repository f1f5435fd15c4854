package com.welvira.jkhz;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.login.LoginActivity;
import com.welvira.jkhz.service.CompressorIntentService;
import com.welvira.jkhz.utils.SharePrefUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the backend stand-in on 127.0.0.1:8089, with the permissions a user has allowed. */
public abstract class AppTestSupport {

    protected static final String SERVER = "http://127.0.0.1:8089/index.php?r=";
    /**
     * Seeded from the clock, so runs started at different times begin at different numbers.
     */
    private static int sPhones = (int) (System.nanoTime() % 1000000);

    @Before
    public void startBackend() throws Exception {
        Backend.start(8089);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RuntimeEnvironment.getApplication()
                .getPackageManager().getPackageInfo("com.welvira.jkhz", PackageManager.GET_PERMISSIONS).requestedPermissions);
        // the app's settings singleton outlives Robolectric's per-test application: start each test on a fresh device
        SharePrefUtils.getInstance().clear();
    }

    /** a phone number no earlier test has registered */
    protected static String newPhone() {
        // Increments first, then keeps 8 digits, zero-padded: a counter of 123456 gives
        // "13900123457", always 11 characters.
        return String.format("139%08d", ++sPhones % 100000000);
    }

    /** registers an account the way a phone owner would, with the code the backend texted */
    protected static void register(String phone, String password) throws Exception {
        // Asks for a code first, so Backend.lastCode has one to return for signup.
        call("code/getcode&type=0&username=" + phone, null);
        call("user/signup", new FormBody.Builder().add("username", phone).add("password", password)
                .add("code", Backend.lastCode(phone)).build());
    }

    /** signs in through the app's login screen, as a user would, and returns the main screen it opens */
    protected static MainActivity login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.tv_userName, phone);
        type(login, R.id.et_passWord, password);
        click(login, R.id.btn_login);
        return next(login, MainActivity.class);
    }

    protected static String call(String route, FormBody body) throws Exception {
        Request.Builder request = new Request.Builder().url(SERVER + route);
        if (body != null) {
            request.post(body);
        }
        // A new client for each call, reading the whole body as a string.
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** lets background work finish and runs what it posts to the main thread, until the condition holds */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Gives up after 10 seconds, polling every 20 ms and idling the main looper each round.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** starts the activity that the given one asked for, as Android would */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent[] next = new Intent[1];
        await(() -> {
            Intent intent;
            // Consumes started intents until it finds the expected one; any others taken on the
            // way are lost.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(expected.getName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // next[0] is set once await returns, since await returns only when the condition is true.
        return Robolectric.buildActivity(expected, next[0]).setup().get();
    }

    /** WeChat answers the app: Android starts the app's screen for WeChat's answers with it */
    protected static <T extends Activity> T weChatAnswers(BaseResp resp, Class<T> entry) throws Exception {
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.welvira.jkhz";
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = answer;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent fromWeChat;
        do {
            fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!fromWeChat.getComponent().getClassName().equals(entry.getName()));
        return Robolectric.buildActivity(entry, fromWeChat).setup().get();
    }

    /** a photo of one colour in the gallery's folder, the newest there */
    protected static File picture(String name, int color) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result of mkdirs is ignored; the folder may already exist.
        pictures.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File picture = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300x200 JPEG at quality 90 in one flat colour.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** runs the compressing service for the pictures it was started for, as Android does, until it stops and reports */
    protected static void compressPictures() throws Exception {
        ServiceController<CompressorIntentService> service = null;
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (started.getComponent().getClassName().equals(CompressorIntentService.class.getName())) {
                // One service instance takes every start intent, as Android keeps one service
                // running for repeated starts.
                service = service != null ? service : Robolectric.buildService(CompressorIntentService.class, started).create();
                service.withIntent(started).startCommand(0, 0);
            }
        }
        // IntentService works on its own looper, reached here through its private field so its
        // queue can be run to the end.
        Field looper = IntentService.class.getDeclaredField("mServiceLooper");
        looper.setAccessible(true);
        shadowOf((Looper) looper.get(service.get())).idle();
        service.destroy();
        // After destroy, runs what the service posted to the main thread, such as its report.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly; no key events reach the view.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a finger's tap at the middle of the view as its window lays it out, handed to the window's root */
    protected static void touch(View view) {
        assertNotNull("a view to tap", view);
        // Runs pending layout first, so position and size are current.
        shadowOf(Looper.getMainLooper()).idle();
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Middle of the view in window coordinates: a view at (40, 100) sized 200x60 is tapped at
        // (140, 130).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(view + " shown with a size on its window", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long down = SystemClock.uptimeMillis();
        // Down, 200 ms, then up: shorter than the default long-press timeout, so the view sees a
        // tap.
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    protected static String toast() {
        // Returns an empty string when no toast has been shown.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast();
    }
}
