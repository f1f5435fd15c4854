/*
 * Drives the business tab of the app end to end under Robolectric, with fresh accounts that
 * register and sign in against the backend at SERVER and screens that are checked by what they
 * show. Each test reaches the tab through businessTab. It then walks the issue forms, the choice
 * screen and the detail screen by clicking views, and hands activity results back by hand through
 * the shadow activity. Text lookups go through find, which lays the whole window out at screen
 * size before searching, so visibility is judged only after a layout pass. The static helpers
 * release, find, clickRow and count are also used by CommunicationTest.
 */
package com.welvira.jkhz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.define.popup.TakePhonePopup;
import com.welvira.jkhz.modules.business.BusinessFragment;
import com.welvira.jkhz.modules.business.other.DemandItemChoiceActivity;
import com.welvira.jkhz.modules.business.other.IssueDemandActivity;
import com.welvira.jkhz.modules.business.other.IssueProvideActivity;
import com.welvira.jkhz.modules.business.other.search.SearchMainActivity;
import com.welvira.jkhz.modules.business.subpage.DynaFragment;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.person.other.MyBusinessActivity;
import com.welvira.jkhz.utils.SharePrefUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest extends AppTestSupport {

    @Test
    public void demandIssuedShowsInTheListAndAnotherUsersLikeAndCommentShowInItsDetail() throws Exception {
        // Two accounts share one post: the author publishes it, and the reader likes it and
        // comments on it, so each count of 1 can only come from the reader's actions.
        String author = newPhone();
        String reader = newPhone();
        register(author, "secret66");
        register(reader, "secret66");

        BusinessFragment business = businessTab(login(author, "secret66"));
        IssueDemandActivity issue = openIssueDemand(business);
        chooseCategory(issue, "理疗设备");
        type(issue, R.id.et_input_content_issue, "求购一批理疗仪器");
        ((ToolbarWithOther) issue.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        // The toolbar's right text serves as the send button. The success toast is awaited first,
        // then the form must close and the text must turn up in the author's own demand list
        // ("10").
        await(() -> toast().equals("发布成功!"));
        await(() -> issue.isFinishing() && find(list(business, "10").getView(), "求购一批理疗仪器") != null);

        // The reader signs in on a new main screen and opens the same post from the demand list.
        // The detail screen must show the post and the demand-detail title in its toolbar.
        MainActivity readerMain = login(reader, "secret66");
        DynaFragment list = list(businessTab(readerMain), "10");
        await(() -> find(list.getView(), "求购一批理疗仪器") != null);
        clickRow(find(list.getView(), "求购一批理疗仪器"));
        IndustryActivity detail = next(readerMain, IndustryActivity.class);
        await(() -> find(detail.findViewById(android.R.id.content), "求购一批理疗仪器") != null);
        assertNotNull(find(detail.findViewById(R.id.toolbar), "需求详情"));

        // The like count is read from the label inside the like button. The comment path opens the
        // emoji keyboard, and its send button posts the typed text. Each count must go from
        // nothing to "1".
        click(detail, R.id.ll_item_zan);
        await(() -> "1".equals(count(detail.findViewById(R.id.ll_item_zan))));
        click(detail, R.id.ll_item_discuss);
        SimpleBusdefEmoticonsKeyBoard keyboard = (SimpleBusdefEmoticonsKeyBoard) detail.findViewById(R.id.sbek_keyboard_communicate);
        keyboard.getEtChat().setText("价格可以谈");
        keyboard.getBtnSend().performClick();
        await(() -> "1".equals(count(detail.findViewById(R.id.ll_item_discuss))));
        await(() -> find(detail.findViewById(android.R.id.content), "价格可以谈") != null);

        ((AutoSwipeRefreshLayout) list.getView().findViewById(R.id.asrl_dynamic_business)).autoRefresh();
        // The list is refreshed so that its row picks up what was done on the detail screen. Both
        // the like button and the comment button on that same row must then read "1".
        await(() -> {
            View row = rowOf(find(list.getView(), "求购一批理疗仪器"));
            return "1".equals(count(row.findViewById(R.id.ll_item_zan))) && "1".equals(count(row.findViewById(R.id.ll_item_discuss)));
        });
    }

    /**
     * Native graphics mode gives the decoded bitmap real pixels, so the colour at its centre can
     * be checked later.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureOfADemandShowsInAnotherUsersList() throws Exception {
        String author = newPhone();
        String reader = newPhone();
        register(author, "secret66");
        register(reader, "secret66");
        // A blue picture is made first so that its colour can be recognised in the reader's list.
        picture("photo.jpg", Color.BLUE);

        IssueDemandActivity issue = openIssueDemand(businessTab(login(author, "secret66")));
        chooseCategory(issue, "理疗设备");
        type(issue, R.id.et_input_content_issue, "求购这款理疗仪器");
        // The form is sent only once the picture grid holds two rows.
        addPictures(issue, 2);
        ((ToolbarWithOther) issue.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        await(() -> toast().equals("发布成功!"));

        DynaFragment list = list(businessTab(login(reader, "secret66")), "10");
        await(() -> find(list.getView(), "求购这款理疗仪器") != null);
        // The image may appear after the text, so the wait is for the row's image view to hold a
        // BitmapDrawable before its bitmap is read.
        await(() -> ((ImageView) rowOf(find(list.getView(), "求购这款理疗仪器")).findViewById(R.id.iv_item_gv_imgs))
                .getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) ((ImageView) rowOf(find(list.getView(), "求购这款理疗仪器"))
                .findViewById(R.id.iv_item_gv_imgs)).getDrawable()).getBitmap();
        // The centre pixel is checked with a margin (blue above 200, red and green below 50)
        // rather than for exact values, which lets scaling and compression shift the colour a
        // little.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50 && Color.green(pixel) < 50);
    }

    @Test
    public void aDemandRefusedForItsCategoryIsPublishedOnceWithItsPicturesWhenSentAgain() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        picture("front.jpg", Color.RED);
        picture("back.jpg", Color.GREEN);
        IssueDemandActivity issue = openIssueDemand(businessTab(login(phone, "secret66")));
        // The first send has no category. It must be refused with the category toast, which is
        // read straight after the click without waiting.
        type(issue, R.id.et_input_content_issue, "求购两台理疗仪器");
        ((ToolbarWithOther) issue.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        assertEquals("请选择产品类别!", toast());
        chooseCategory(issue, "理疗设备");
        // The same form is then given a category and pictures until its grid holds three rows, and
        // is sent a second time.
        addPictures(issue, 3);
        ((ToolbarWithOther) issue.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        await(() -> issue.isFinishing());

        // Asks the backend directly for this account's demands (reward_as=2) with the stored
        // session token. Exactly one entry shows that the refused send left nothing and that the
        // second send was not published twice.
        Request mine = new Request.Builder().url(SERVER + "moments/my-supplier-demand&reward_as=2")
                .header("X-Access-Token", SharePrefUtils.getInstance().getSession()).build();
        assertEquals(1, new JSONObject(new OkHttpClient().newCall(mine).execute().body().string()).getJSONArray("list").length());
    }

    @Test
    public void issueFormRefusesAMissingCategoryAndTooShortTextAndTheDailyLimitKeepsItClosed() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        BusinessFragment business = businessTab(login(phone, "secret66"));
        IssueDemandActivity issue = openIssueDemand(business);

        // Without a category the form refuses even valid text.
        type(issue, R.id.et_input_content_issue, "求购一批理疗仪器");
        ((ToolbarWithOther) issue.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        assertEquals("请选择产品类别!", toast());
        chooseCategory(issue, "理疗设备");
        // With a category set, two characters fall short of the 6 to 1000 the toast names. The
        // form must stay open.
        type(issue, R.id.et_input_content_issue, "求购");
        ((ToolbarWithOther) issue.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        assertEquals("需求的内容长度6~1000个字!", toast());
        assertFalse(issue.isFinishing());

        // Three demands are posted straight to the backend for this account, which reaches the
        // daily limit that the popup then reports.
        for (int i = 0; i < 3; i++) {
            release("第" + i + "条需求的内容", "2");
        }
        // Choosing a demand from the issue popup now shows the limit message inside the popup
        // instead of opening the form.
        business.getView().findViewById(R.id.ll_issue_business).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_issue_choice_need).performClick();
        await(() -> find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                "今天已发布3条，请明天再来发布") != null);
        // Drains the activities the fragment's activity has started and checks that none of those
        // left is the demand form.
        Intent started;
        while ((started = shadowOf(business.getActivity()).getNextStartedActivity()) != null) {
            assertNotEquals(IssueDemandActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void provideWithAPriceRangeShowsInTheProvideTab() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        BusinessFragment business = businessTab(login(phone, "secret66"));
        // The provide item of the same issue popup leads to the provide form.
        business.getView().findViewById(R.id.ll_issue_business).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_issue_choice_provide).performClick();
        IssueProvideActivity issue = next(business.getActivity(), IssueProvideActivity.class);
        chooseCategory(issue, "保健食品");
        // The price range is picked on the same choice screen as the category, and its result is
        // handed back by hand in the same way as in chooseCategory.
        click(issue, R.id.rl_provide_space_issue);
        DemandItemChoiceActivity prices = next(issue, DemandItemChoiceActivity.class);
        await(() -> find(prices.findViewById(R.id.lv_choice_demand), "100-1000元") != null);
        clickRow(find(prices.findViewById(R.id.lv_choice_demand), "100-1000元"));
        shadowOf(issue).receiveResult(prices.getIntent(), shadowOf(prices).getResultCode(), shadowOf(prices).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The chosen range must fit on one line of the form's item.
        assertEquals("the price range on one line", 1,
                ((CommItemStyle) issue.findViewById(R.id.rl_provide_space_issue)).getRight2Tv().getLineCount());
        type(issue, R.id.et_input_content_issue, "长期供应有机枸杞");
        ((ToolbarWithOther) issue.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        await(() -> issue.isFinishing());

        // Switches the tab to the provide list ("11"). The post must show there with its category
        // and range, and must be absent from the demand list ("10").
        business.getView().findViewById(R.id.btn_provide_business).performClick();
        DynaFragment provides = list(business, "11");
        await(() -> find(provides.getView(), "长期供应有机枸杞") != null);
        View row = rowOf(find(provides.getView(), "长期供应有机枸杞"));
        assertNotNull(find(row, "保健食品"));
        // find matches when a text contains the string, so the range is found whatever text
        // surrounds it in the row.
        assertNotNull(find(row, "100-1000"));
        assertNull(find(list(business, "10").getView(), "长期供应有机枸杞"));
    }

    /**
     * A fixed screen (360 by 640 dp at xhdpi) gives find a known size when it lays out the search
     * screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchFromTheBusinessTabFindsTheDemandByAWordOfItAndShowsNothingForAnUnknownWord() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        BusinessFragment business = businessTab(login(phone, "secret66"));
        // The demand is posted straight to the backend, so the test exercises the search path and
        // not the issue form.
        release("急需一批远红外理疗灯", "2");

        business.getView().findViewById(R.id.ll_search_business).performClick();
        SearchMainActivity search = next(business.getActivity(), SearchMainActivity.class);
        type(search, R.id.et_search, "远红外");
        // Clicking btn_searchF_cancel after typing starts the search, and the results land in
        // fl_content.
        click(search, R.id.btn_searchF_cancel);
        View results = search.findViewById(R.id.fl_content);
        await(() -> find(results, "急需一批远红外理疗灯") != null);
        // A hit shows the demand label, and the empty-state view stays hidden.
        assertNotNull(find(results, "需求"));
        assertEquals(View.GONE, search.findViewById(R.id.search_data_null).getVisibility());
        touch(find(results, "急需一批远红外理疗灯"));
        IndustryActivity detail = next(search, IndustryActivity.class);
        await(() -> find(detail.findViewById(android.R.id.content), "急需一批远红外理疗灯") != null);

        // A word that no post contains brings up the empty-state view, and the earlier result must
        // be gone from the same container.
        type(search, R.id.et_search, "不存在的词语");
        click(search, R.id.btn_searchF_cancel);
        await(() -> search.findViewById(R.id.search_data_null).getVisibility() == View.VISIBLE);
        assertNull(find(results, "急需一批远红外理疗灯"));
    }

    @Test
    public void myBusinessListsTheAccountsDemandsAndProvides() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        MainActivity main = login(phone, "secret66");
        // One demand ("2") and one provide ("1") are posted for the same signed-in account.
        release("我发布的一条需求", "2");
        release("我发布的一条供应", "1");

        // The person tab opens the account's business page. It starts on demands, and
        // btn_provide_myProvide switches the pager to provides.
        ProfileTest.personTab(main).findViewById(R.id.rl_person_provide).performClick();
        MyBusinessActivity mine = next(main, MyBusinessActivity.class);
        View pages = mine.findViewById(R.id.vp_provide_contain);
        await(() -> find(pages, "我发布的一条需求") != null);
        click(mine, R.id.btn_provide_myProvide);
        await(() -> find(pages, "我发布的一条供应") != null);
    }

    /** publishes a demand ("2") or provide ("1") straight to the backend as the signed-in user */
    static void release(String content, String rewardAs) throws Exception {
        // Category and reward_item are fixed. Only the content and reward_as differ between
        // callers.
        release(new FormBody.Builder().add("content", content).add("category", "6").add("reward_item", "1")
                .add("reward_as", rewardAs));
    }

    /** publishes a moment straight to the backend as the signed-in user */
    static void release(FormBody.Builder moment) throws Exception {
        // Uses the session token from SharePrefUtils, so a login must come first. The call fails
        // the test unless the reply text contains the success phrase.
        Request request = new Request.Builder().url(SERVER + "moments/release")
                .header("X-Access-Token", SharePrefUtils.getInstance().getSession()).post(moment.build()).build();
        assertTrue(new OkHttpClient().newCall(request).execute().body().string().contains("发布成功"));
    }

    /**
     * Selects the second tab (index 1) and finds its fragment by the "BUSINESS" tag. It returns
     * only after the demand list ("10") exists with its view created.
     */
    static BusinessFragment businessTab(MainActivity main) throws Exception {
        ((TabLayout) main.findViewById(R.id.tl_main_contain)).getTabAt(1).select();
        BusinessFragment business = (BusinessFragment) main.getSupportFragmentManager().findFragmentByTag("BUSINESS");
        // the tab loads its filters one after another; the provide button shows the price filter once all are in
        await(() -> {
            // The click is repeated on every round of the wait until the count text is non-empty.
            business.getView().findViewById(R.id.btn_provide_business).performClick();
            return ((TextView) business.getView().findViewById(R.id.tv_count_business)).getText().length() > 0;
        });
        // Switches back to demands, so callers always start on the demand list.
        business.getView().findViewById(R.id.btn_need_business).performClick();
        await(() -> list(business, "10") != null && list(business, "10").getView() != null);
        return business;
    }

    /** the list of demands ("10") or provides ("11") under the business tab */
    static DynaFragment list(BusinessFragment business, String role) {
        // Returns the first child DynaFragment whose "BUSINESS" argument equals the role. It
        // returns null while none is attached, and businessTab's wait relies on that.
        for (Fragment f : business.getChildFragmentManager().getFragments()) {
            if (f instanceof DynaFragment && role.equals(f.getArguments().getString("BUSINESS"))) {
                return (DynaFragment) f;
            }
        }
        return null;
    }

    /**
     * Taps the issue entry and takes the latest popup window from the application shadow. It
     * chooses the demand item in that popup and returns the form the fragment's activity started.
     */
    static IssueDemandActivity openIssueDemand(BusinessFragment business) throws Exception {
        business.getView().findViewById(R.id.ll_issue_business).performClick();
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choice.getContentView().findViewById(R.id.tv_issue_choice_need).performClick();
        return next(business.getActivity(), IssueDemandActivity.class);
    }

    /**
     * Serves both issue forms. It opens the choice screen from the category item, taps the named
     * row, and then hands the choice's result to the form through receiveResult. The main looper
     * is then run, so the form shows the choice before the one-line check.
     */
    static void chooseCategory(Activity issue, String name) throws Exception {
        click(issue, R.id.rl_product_category_issue);
        DemandItemChoiceActivity choice = next(issue, DemandItemChoiceActivity.class);
        await(() -> find(choice.findViewById(R.id.lv_choice_demand), name) != null);
        clickRow(find(choice.findViewById(R.id.lv_choice_demand), name));
        // The choice screen must have set RESULT_OK before its result is passed on.
        assertEquals(Activity.RESULT_OK, shadowOf(choice).getResultCode());
        shadowOf(issue).receiveResult(choice.getIntent(), shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the category on one line", 1,
                ((CommItemStyle) issue.findViewById(R.id.rl_product_category_issue)).getRight2Tv().getLineCount());
    }

    /** the text view showing the given text under root, once its window is laid out on the screen */
    static TextView find(View root, String text) {
        // A missing root gives null, so callers can wait on find before the view exists.
        if (root == null) {
            return null;
        }
        // Measures and lays out the whole window, not only root, at exactly the screen's pixel
        // size, so that rows are bound and isShown reflects real visibility. For example,
        // w360dp-h640dp-xhdpi gives 720 by 1280 pixels.
        View window = root.getRootView();
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        window.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, screen.widthPixels, screen.heightPixels);
        return shown(root, text);
    }

    private static TextView shown(View view, String text) {
        // Depth-first search that returns the first TextView whose text contains the string and
        // that is shown. Hidden matches are passed over.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the list row holding the view */
    static View rowOf(View view) {
        // Climbs parents until the parent is an AbsListView or a RecyclerView, so the result is
        // the list's direct child. The view must sit inside such a list.
        while (!(view.getParent() instanceof AbsListView)
                && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** taps the row the view belongs to, where a user's finger lands on it */
    static void clickRow(View view) {
        // Climbs from the view to the nearest ancestor with a click listener, stopping below a
        // RecyclerView or at the top. It clicks there and drains the main looper so that the
        // started activity or result is recorded.
        assertNotNull(view);
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View
                && !(target.getParent() instanceof RecyclerView)) {
            target = (View) target.getParent();
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the number (or the label) a like, comment or share button shows */
    static String count(View button) {
        // Reads the label inside the button's tv_item_share_zan_discuss view. The tests compare it
        // to "1" after a single like or comment.
        return ((TextView) button.findViewById(R.id.tv_item_share_zan_discuss)).getText().toString();
    }

    /** adds the gallery's newest pictures through the add button, until the picture list holds the given count of rows */
    private static void addPictures(IssueDemandActivity issue, int rows) throws Exception {
        RecyclerView photos = (RecyclerView) issue.findViewById(R.id.snpl_add_photos_issue);
        find(photos, ""); // lays the screen out, so that the add button is there to tap
        ((ViewGroup) photos.getChildAt(0)).getChildAt(0).performClick();
        // The tap on the grid's first cell must bring up the photo popup before its album item can
        // be chosen.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof TakePhonePopup);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_album).performClick();
        // Waits until the grid's adapter holds exactly the requested count of items, then calls
        // compressPictures before the caller sends the form.
        await(() -> photos.getAdapter().getItemCount() == rows);
        compressPictures();
    }
}
