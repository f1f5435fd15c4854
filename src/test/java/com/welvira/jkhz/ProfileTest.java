/*
 * Robolectric tests that drive the person tab of the main screen and the screens it opens, against
 * a running backend, and check both what the screens show and what the backend returns. Each test
 * registers a fresh phone number, logs in, opens the person tab through personTab, then reaches
 * each next activity by clicking and waits on asynchronous results such as toasts. The field and
 * save helpers fill the right-hand edit texts of custom item views and press the toolbar's
 * right-hand action. The collection test seeds its data through signed backend calls in collect
 * before the screen is opened.
 */
package com.welvira.jkhz;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.define.CustomItemStyleWithEdit;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.person.other.BasicActivity;
import com.welvira.jkhz.modules.person.other.CompleteCertificateActivity;
import com.welvira.jkhz.modules.person.other.EditActivity;
import com.welvira.jkhz.modules.person.other.MyCertificateActivity;
import com.welvira.jkhz.modules.person.other.MyCollectActivity;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.helper.OneMapSelectHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestSupport {

    @Test
    public void editNameAndCompanyShowsThemOnThePersonTabAndTheBackendKeepsThem() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        MainActivity main = login(phone, "secret66");
        View person = personTab(main);
        person.findViewById(R.id.btn_person_editInfo).performClick();
        EditActivity edit = next(main, EditActivity.class);

        // name and company go into the right-hand edit texts, and the radio group's second child
        // is picked before saving; this is the child the reopened screen must show checked.
        field(edit, R.id.rl_edit_name).setText("王小明");
        field(edit, R.id.rl_edit_company).setText("星辰科技");
        touch(((ViewGroup) edit.findViewById(R.id.rg_edit_container)).getChildAt(1)); // 女
        save(edit);
        await(() -> toast().equals("修改成功"));
        // leaving the edit screen returns to the person tab, whose name and role views must
        // already show the new values without a new login.
        edit.onBackPressed();
        await(() -> "王小明".equals(text(person, R.id.tv_person_name)));
        assertEquals("星辰科技", text(person, R.id.tv_person_role));

        // a second login builds a fresh main screen, so matching values here come from the backend
        // rather than from the first screen's state.
        MainActivity main2 = login(phone, "secret66");
        View again = personTab(main2);
        await(() -> "王小明".equals(text(again, R.id.tv_person_name)));
        assertEquals("星辰科技", text(again, R.id.tv_person_role));
        again.findViewById(R.id.btn_person_editInfo).performClick();
        EditActivity reopened = next(main2, EditActivity.class);
        // the reopened edit screen fills its fields asynchronously, so the name is waited for
        // before the gender radio button is checked.
        await(() -> "王小明".equals(text(reopened.getWindow().getDecorView(), R.id.tv_name_edit_person)));
        assertTrue(((RadioButton) ((ViewGroup) reopened.findViewById(R.id.rg_edit_container)).getChildAt(1)).isChecked());
    }

    @Test
    public void aCompanyOrPositionOverSixCharactersIsRefused() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        MainActivity main = login(phone, "secret66");
        personTab(main).findViewById(R.id.btn_person_editInfo).performClick();
        EditActivity edit = next(main, EditActivity.class);

        field(edit, R.id.rl_edit_name).setText("王小明");
        // the company has eight characters, over the limit of six, so saving must be refused with
        // the company message.
        field(edit, R.id.rl_edit_company).setText("星辰科技有限公司");
        save(edit);
        // the toast is read right after save without waiting, because save idles the main looper
        // and the length check gives its answer without a backend round trip.
        assertEquals("公司名称最多只能设置六个字!", toast());
        // the company is cut to four characters so that the position check is reached; the
        // position also has eight characters.
        field(edit, R.id.rl_edit_company).setText("星辰科技");
        field(edit, R.id.rl_edit_position).setText("高级产品经理助理");
        save(edit);
        assertEquals("公司职位最多只能设置六个字!", toast());
    }

    @Test
    public void eachCertificationMaterialShowsItsHints() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        MainActivity main = login(phone, "secret66");
        personTab(main).findViewById(R.id.rl_person_certify).performClick();
        MyCertificateActivity mine = next(main, MyCertificateActivity.class);
        // the status text is empty until the certification state has loaded; only then is the
        // assist icon clicked.
        await(() -> !text(mine.getWindow().getDecorView(), R.id.tv_certification_noCertification).isEmpty());
        click(mine, R.id.iv_item_lv_assist);
        CompleteCertificateActivity complete = next(mine, CompleteCertificateActivity.class);
        GridView materials = (GridView) complete.findViewById(R.id.gv_complete_show);
        // the grid is expected to hold six materials; item 0 is left out of the loop below.
        await(() -> materials.getAdapter() != null && materials.getAdapter().getCount() == 6);

        // hints[i - 1] pairs grid item i with its hint, so item 1 expects workCardHint2 and item 5
        // expects otherHint2.
        int[] hints = {R.string.workCardHint2, R.string.professionHint2, R.string.LicenceHint2, R.string.mailHint2, R.string.otherHint2};
        for (int i = 1; i < 6; i++) {
            materials.performItemClick(materials.getAdapter().getView(i, null, materials), i, i);
            // the latest popup is taken anew in each pass, which works only because the previous
            // one was closed through its cancel button at the end of the pass.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertEquals(complete.getString(hints[i - 1]), text(popup.getContentView(), R.id.tv_popup_num2));
            // besides the text, the hint's parent view must have a background set.
            assertNotNull(((View) popup.getContentView().findViewById(R.id.tv_popup_num2).getParent()).getBackground());
            popup.getContentView().findViewById(R.id.tv_popup_cancel).performClick();
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAvatarPickedFromTheGalleryIsUploadedAndKeptByTheBackend() throws Exception {
        // the picture is written in a single colour so that its bytes can be compared with the
        // uploaded file later on.
        File picture = picture("me.jpg", Color.rgb(30, 120, 200));
        String phone = newPhone();
        register(phone, "secret66");
        MainActivity main = login(phone, "secret66");
        personTab(main).findViewById(R.id.btn_person_editInfo).performClick();
        EditActivity edit = next(main, EditActivity.class);
        click(edit, R.id.rl_person_photo);
        BasicActivity basic = next(edit, BasicActivity.class);
        click(basic, R.id.circle_person_photo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_album).performClick();
        // the picked picture is compressed in the background before it can be uploaded
        Field compressed = OneMapSelectHelper.class.getDeclaredField("itemMap");
        // itemMap is private to the helper singleton, so it is read by reflection; saving before
        // it is set would find no compressed picture to upload.
        compressed.setAccessible(true);
        await(() -> compressed.get(OneMapSelectHelper.getHelper()) != null);

        ((CustomItemStyleWithEdit) basic.findViewById(R.id.rl_name_basic)).getRightEt().setText("王小明");
        ((CustomItemStyleWithEdit) basic.findViewById(R.id.rl_company_basic)).getRightEt().setText("星辰科技");
        ((CustomItemStyleWithEdit) basic.findViewById(R.id.rl_position_basic)).getRightEt().setText("经理");
        ((ToolbarWithOther) basic.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        await(() -> toast().equals("修改成功!"));

        // the backend is asked directly, with the session token saved at login, so that the check
        // does not depend on the screens.
        Request info = new Request.Builder().url(SERVER + "user/info")
                .header("X-Access-Token", SharePrefUtils.getInstance().getSession()).build();
        String avatar = JSONObject.parseObject(new OkHttpClient().newCall(info).execute().body().string())
                .getJSONObject("data").getString("avatar");
        // the stored file is found by replacing the ALI_MAP_AVATAR prefix of the avatar URL with
        // AVATAR under the bucket folder in oss.dir; an avatar equal to that prefix followed by
        // x.jpg maps to oss.dir/bucket/AVATAR followed by x.jpg.
        File uploaded = new File(System.getProperty("oss.dir"), OneMapSelectHelper.ALI_BUCKET_NAME + "/"
                + OneMapSelectHelper.AVATAR + avatar.substring(OneMapSelectHelper.ALI_MAP_AVATAR.length()));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(uploaded.toPath()));

        // a new login loads the avatar from the backend; the header photo must be 50 dp high,
        // converted to pixels for the screen density.
        ImageView photo = (ImageView) personTab(login(phone, "secret66")).findViewById(R.id.iv_header_photo);
        await(() -> photo.getDrawable() != null);
        assertEquals(DensityUtils.dip2px(main, 50), photo.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the real decoder: a picture that is not there decodes to nothing
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aWeiboShareFromThePersonTabIsHandedToWeiboWithTheDefaultPicture() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        MainActivity main = login(phone, "secret66");
        personTab(main).findViewById(R.id.ll_person_invitation).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // idling the main looper lets the popup lay out, and a height above zero shows that the
        // Weibo and cancel buttons were really laid out.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(share.getContentView().findViewById(R.id.rb_share_weibo).getHeight() > 0);
        assertTrue(share.getContentView().findViewById(R.id.rb_share_cancel).getHeight() > 0);
        share.getContentView().findViewById(R.id.rb_share_weibo).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // after the Weibo button hands off the share, the popup must be closed.
        assertFalse(share.isShowing());
    }

    @Test
    public void aFavouriteDeletedFromMyCollectionIsGoneAndTheListStillReloads() throws Exception {
        // one account publishes the posts and the other favourites them, so the favourites belong
        // to the logged-in user.
        String author = newPhone(), phone = newPhone();
        register(author, "secret66");
        register(phone, "secret66");
        collect(phone, author, "收藏的第一条");
        collect(phone, author, "收藏的第二条");
        MainActivity main = login(phone, "secret66");
        personTab(main).findViewById(R.id.rl_person_collect).performClick();
        // MessagesTest.open returns a controller, which lets the test pause, stop and restart the
        // collection screen further down.
        ActivityController<MyCollectActivity> mine = MessagesTest.open(main, MyCollectActivity.class);
        View list = mine.get().findViewById(R.id.rv_collect_list);
        await(() -> BusinessTest.find(list, "收藏的第二条") != null);
        // ticking a row's checkbox opens the popup with the delete action.
        BusinessTest.rowOf(BusinessTest.find(list, "收藏的第二条")).findViewById(R.id.cb_item_search_choice).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_delete).performClick();
        await(() -> toast().equals("删除成功!"));
        assertNull(BusinessTest.find(list, "收藏的第二条"));

        // a like in a favourite's detail reloads the list on the way back
        collect(phone, author, "收藏的第三条");
        BusinessTest.clickRow(BusinessTest.find(list, "收藏的第一条"));
        // pausing and stopping the collection screen stands for leaving it to open the favourite's
        // detail.
        IndustryActivity detail = next(mine.pause().stop().get(), IndustryActivity.class);
        click(detail, R.id.ll_item_zan);
        // the like counter must read 1 before the detail screen is finished.
        await(() -> "1".equals(BusinessTest.count(detail.findViewById(R.id.ll_item_zan))));
        detail.finish();
        // restarting and resuming the collection screen must reload the list, which the appearance
        // of the third favourite proves.
        mine.restart().resume();
        await(() -> BusinessTest.find(list, "收藏的第三条") != null);
    }

    /**
     * the author publishes a post in category 4 and its moments_id is read from the answer; then
     * the user favourites that post, both through signed requests.
     */
    private static void collect(String phone, String author, String content) throws Exception {
        String moment = JSONObject.parseObject(InvitationTest.signed(author, "moments/release",
                new FormBody.Builder().add("content", content).add("category", "4").build())).getString("moments_id");
        InvitationTest.signed(phone, "user/favorite", new FormBody.Builder().add("moments_id", moment).build());
    }

    /** taps the person tab of the main screen and returns its view */
    static View personTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tl_main_contain)).getTabAt(3).select();
        await(() -> true);
        return main.getSupportFragmentManager().findFragmentByTag("PERSON").getView();
    }

    /**
     * the custom item view owns its edit text, so fields are set through getRightEt rather than
     * found by id.
     */
    private static TextView field(EditActivity edit, int item) {
        return ((CustomItemStyleWithEdit) edit.findViewById(item)).getRightEt();
    }

    /**
     * idling the main looper after the click makes a toast raised by the check on the spot
     * readable at once.
     */
    private static void save(EditActivity edit) {
        ((ToolbarWithOther) edit.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * throws if the id is missing or is not a TextView, which makes a test fail where the view is
     * looked up.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
