/*
 * Drives sign-up under Robolectric in two tests. The first goes from the guide screen through the
 * register form, the profile and wish screens, and a fresh sign-in with the new account. The
 * second has the register form refuse bad input, first locally and then through the backend.
 * Screens are reached in a fixed order: each activity is handed to next to get the one it leads
 * to. Every account uses a phone from newPhone, and the code that was sent is read back with
 * Backend.lastCode instead of being guessed. The private helpers reach into the app's custom
 * views, list rows and results.
 */
package com.welvira.jkhz;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welvira.jkhz.comm.GuideActivity;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.comm.login.DesiredActivity;
import com.welvira.jkhz.comm.login.IndustryChoiceActivity;
import com.welvira.jkhz.comm.login.RegisterActivity;
import com.welvira.jkhz.comm.login.UserDataActivity;
import com.welvira.jkhz.define.CustomItemStyleWithEdit;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.person.other.BusinessTypeActivity;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTestSupport {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void registerFromTheGuideFillTheProfileThenSignInWithTheNewAccount() throws Exception {
        String phone = newPhone();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, R.id.btn_guide_register);
        RegisterActivity register = next(guide, RegisterActivity.class);

        type(register, R.id.tv_userName, phone);
        click(register, R.id.tv_verify);
        // The code must be requested, and its toast seen, before lastCode is read; until then no
        // code may exist for this phone.
        await(() -> toast().contains("验证码已发送"));
        type(register, R.id.et_verify, Backend.lastCode(phone));
        type(register, R.id.et_passWord, "secret66");
        click(register, R.id.btn_register);
        MainActivity main = next(register, MainActivity.class);
        // A non-empty stored session shows that registering also signed the account in.
        assertTrue(SharePrefUtils.getInstance().getSession().length() > 0);

        // the new account has no profile yet: the app asks for it, then for what the user wants
        UserDataActivity data = next(main, UserDataActivity.class);
        // A small JPEG in the public pictures folder gives the album choice in the photo popup a
        // picture to find.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.jpg"))) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        View photo = data.findViewById(R.id.iv_photo);
        assertEquals("a head picture to tap", DensityUtils.dip2px(data, 50), photo.getHeight());
        touch(photo);
        // The photo's popup is reached through the application shadow as its latest popup window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_album).performClick();
        field(data, R.id.et_name).setText("王小明");
        field(data, R.id.et_company).setText("星辰科技");
        field(data, R.id.et_position).setText("经理");
        click(data, R.id.rl_role);
        IndustryChoiceActivity role = next(data, IndustryChoiceActivity.class);
        firstRow(role).findViewById(R.id.item).performClick();
        ((TitleStyleView) role.findViewById(R.id.title)).getRightTextView().performClick();
        // Robolectric does not hand a finished screen's result back by itself, so returnResult
        // must run before the form goes on.
        returnResult(data, role);
        click(data, R.id.rl_mode);
        BusinessTypeActivity mode = next(data, BusinessTypeActivity.class);
        firstRow(mode).findViewById(R.id.item).performClick();
        returnResult(data, mode);
        // Waiting until next is clickable keeps the test from tapping it before the form counts as
        // complete.
        await(() -> data.findViewById(R.id.btn_next).isClickable());
        click(data, R.id.btn_next);

        DesiredActivity desired = next(data, DesiredActivity.class);
        // The check box is held pressed around performClick, so isPressed is true during the
        // click, as with a finger.
        CompoundButton tag = (CompoundButton) firstRow(desired).findViewById(R.id.cb_box);
        tag.setPressed(true);
        tag.performClick();
        tag.setPressed(false);
        type(desired, R.id.et_message, "想认识做外贸的朋友");
        click(desired, R.id.btn_next);
        await(() -> toast().equals("开始体验"));
        await(desired::isFinishing);

        // Signing in anew and finding the name and company on the person tab shows that the
        // profile reached the backend.
        View person = ProfileTest.personTab(login(phone, "secret66"));
        await(() -> "王小明".equals(((TextView) person.findViewById(R.id.tv_person_name)).getText().toString()));
        assertEquals("星辰科技", ((TextView) person.findViewById(R.id.tv_person_role)).getText().toString());
    }

    @Test
    public void theFormRefusesEmptyOrShortFieldsAndTheBackendAWrongCodeOrAKnownPhone() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        // With every field empty, the username wrapper is the one that shows the error.
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.user_name), error(register, R.id.til_register_username_wrapper));

        // Five digits are refused as a phone number before any request, and the refusal is a
        // toast, not a field error.
        type(register, R.id.tv_userName, "12345");
        click(register, R.id.tv_verify);
        assertEquals(register.getString(R.string.phone_style_error), toast());

        String phone = newPhone();
        type(register, R.id.tv_userName, phone);
        click(register, R.id.tv_verify);
        await(() -> Backend.lastCode(phone) != null);
        // Three digits are too short for a code, so the error sits under the code field.
        type(register, R.id.et_verify, "123");
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.user_verify_error), error(register, R.id.til_register_verify_wrapper));

        // Six digits pass the local check and clear the code error, so the short password "abc" is
        // now the only fault.
        type(register, R.id.et_verify, "123456");
        type(register, R.id.et_passWord, "abc");
        click(register, R.id.btn_register);
        assertNull(error(register, R.id.til_register_verify_wrapper));
        assertEquals(register.getString(R.string.user_password_short), error(register, R.id.til_register_password_wrapper));

        // A fresh code is requested directly, and wrong is whichever of 000000 and 111111 differs
        // from it. If the real code is 000000, 111111 is typed.
        call("code/getcode&type=0&username=" + phone, null);
        String wrong = Backend.lastCode(phone).equals("000000") ? "111111" : "000000";
        type(register, R.id.et_verify, wrong);
        type(register, R.id.et_passWord, "secret66");
        click(register, R.id.btn_register);
        await(() -> toast().contains("验证码错误"));
        assertNull(error(register, R.id.til_register_verify_wrapper));
        // No next activity was started, so the refused form stays in place.
        assertNull(shadowOf(register).getNextStartedActivity());

        String known = newPhone();
        register(known, "secret66");
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(again, R.id.tv_userName, known);
        click(again, R.id.tv_verify);
        await(() -> toast().contains("该手机号已注册"));
        // After the backend refuses a phone that is already registered, the verify button shows
        // the getAgain string.
        assertEquals(again.getString(R.string.getAgain), ((TextView) again.findViewById(R.id.tv_verify)).getText().toString());
    }

    /**
     * The profile rows are CustomItemStyleWithEdit views, and getRightEt is the editable text
     * inside them.
     */
    private static TextView field(UserDataActivity data, int item) {
        return ((CustomItemStyleWithEdit) data.findViewById(item)).getRightEt();
    }

    private static View firstRow(Activity activity) throws Exception {
        // DesiredActivity shows its choices in the gv_view grid, while the other screens use
        // list_item. The method waits until the adapter has laid out a child and returns the first
        // one.
        AbsListView list = (AbsListView) activity.findViewById(activity instanceof DesiredActivity ? R.id.gv_view : R.id.list_item);
        await(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    /** hands what a screen started for a result set back to the screen that started it */
    private static void returnResult(Activity parent, Activity child) {
        // The child must already have called finish. Its own intent stands in as the request
        // intent that is handed back.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static CharSequence error(RegisterActivity activity, int wrapper) {
        // This returns null when no error is set, which is what the assertNull checks rely on.
        return ((TextInputLayout) activity.findViewById(wrapper)).getError();
    }
}
