/*
 * Drives the app's communication (post) feature through its screens in Robolectric, with accounts
 * registered and logged in against the backend at SERVER. A typical test goes from the tab given
 * by communicationTab, opens the issue screen with openIssue and submits with send. It then checks
 * the list, the toasts, the backend or the stored upload files. commentInTheDetail is a shared
 * step that opens a post from the tab and comments on it in its detail screen. Row and text
 * lookups come from BusinessTest and InvitationTest, and files counts uploads on disk so picture
 * sends can be checked by their effect.
 */
package com.welvira.jkhz;

import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.modules.business.other.AlertActivity;
import com.welvira.jkhz.modules.business.other.RemindActivity;
import com.welvira.jkhz.modules.communication.CommunicationFragment;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.communication.other.IssueCommunicateActivity;
import com.welvira.jkhz.modules.message.other.SecretaryActivity;
import com.welvira.jkhz.modules.person.other.MyCommunicateActivity;
import com.welvira.jkhz.utils.SharePrefUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.welvira.jkhz.BusinessTest.clickRow;
import static com.welvira.jkhz.BusinessTest.count;
import static com.welvira.jkhz.BusinessTest.find;
import static com.welvira.jkhz.InvitationTest.rowWith;
import static com.welvira.jkhz.InvitationTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunicationTest extends AppTestSupport {

    @Test
    public void communicationIssuedShowsInTheListAndItsDetailTakesAComment() throws Exception {
        // Two accounts are registered so that the comment at the end is written by someone other
        // than the post's author.
        String author = newPhone();
        String reader = newPhone();
        register(author, "secret66");
        register(reader, "secret66");

        // login returns the main screen, and communicationTab waits for the tab's view before the
        // issue button is looked up in it.
        View list = communicationTab(login(author, "secret66"));
        IssueCommunicateActivity issue = openIssue(list);
        type(issue, R.id.et_input_content_issue, "大家好，分享一下展会心得");
        send(issue);
        // The success toast is checked first, then both that the issue screen closed and that the
        // tab's list now holds the new text.
        await(() -> toast().equals("发布成功!"));
        await(() -> issue.isFinishing() && find(list, "大家好，分享一下展会心得") != null);

        // Logging in as the reader opens a new main screen, whose own communication tab must show
        // the author's post before it can be opened and commented on.
        commentInTheDetail(login(reader, "secret66"), "大家好，分享一下展会心得", "说得很好");
    }

    @Test
    public void issueFormRefusesEmptyAndShortTextAndASecondIssueWithinTheInterval() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        View list = communicationTab(login(phone, "secret66"));
        IssueCommunicateActivity issue = openIssue(list);

        // With nothing typed and no picture, the empty-input toast comes before any length check.
        send(issue);
        assertEquals("请输入信息或者选择图片...", toast());
        // Two characters is below the six-character minimum that the toast names, so the screen
        // stays open, as asserted below.
        type(issue, R.id.et_input_content_issue, "你好");
        send(issue);
        assertEquals("交流的内容长度6~5000个字!", toast());
        assertFalse(issue.isFinishing());

        // Eight characters passes the length check, so this send is accepted and the screen
        // finishes.
        type(issue, R.id.et_input_content_issue, "第一条交流的内容");
        send(issue);
        await(() -> issue.isFinishing());
        // The second screen is opened from the same list right away, so its send falls inside the
        // backend's posting interval.
        IssueCommunicateActivity again = openIssue(list);
        type(again, R.id.et_input_content_issue, "第二条交流的内容");
        send(again);
        // 30 seconds by default, the backend's interval once the main screen's start-up check has come in
        assertTrue(toast(), toast().matches("动态发布时间间隔(30|60)秒!"));
    }

    @Test
    public void aPostWithTwoPicturesIsPublishedOnce() throws Exception {
        // Three pictures are placed where the album reads them, so that one can be deleted and two
        // remain to be uploaded.
        picture("stand.jpg", Color.GRAY);
        picture("hall.jpg", Color.GRAY);
        picture("queue.jpg", Color.GRAY);
        String phone = newPhone();
        register(phone, "secret66");
        View list = communicationTab(login(phone, "secret66"));
        IssueCommunicateActivity issue = openIssue(list);
        type(issue, R.id.et_input_content_issue, "展台和展厅的两张照片");
        ((ViewGroup) rowWith(issue.findViewById(R.id.snpl_add_photos_issue), "")).getChildAt(0).performClick();
        // The click above goes to the first cell of the photo grid: rowWith with an empty string
        // matches the first child, because every joined text contains "", and its layout pass
        // makes that child exist.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The popup's album entry picks the prepared pictures, and idling the main looper lets the
        // pick be delivered before compression.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        compressPictures();
        RecyclerView photos = (RecyclerView) issue.findViewById(R.id.snpl_add_photos_issue);
        touch(((ViewGroup) photos.getChildAt(2)).getChildAt(1)); // the third picture's delete, once compressed
        // The delete is done once the adapter is down to three items.
        await(() -> photos.getAdapter().getItemCount() == 3);

        // The system property oss.dir names the directory the storage backend writes uploads into;
        // files counts its files recursively.
        File stored = new File(System.getProperty("oss.dir"));
        int before = files(stored);
        send(issue);
        // both pictures stored before the app hears of either
        for (long end = System.currentTimeMillis() + 10000; files(stored) < before + 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        Thread.sleep(100);
        await(() -> issue.isFinishing() && find(list, "展台和展厅的两张照片") != null);
        // Exactly two new files means the deleted third picture was not uploaded and neither
        // picture was uploaded twice.
        assertEquals(before + 2, files(stored));
        View posts = list.findViewById(R.id.rv_dynamic_communicate);
        // rowWith is called only for its measure and layout of the post list, so the rows exist
        // before they are counted.
        rowWith(posts, "");
        int shown = 0;
        // Each row whose joined texts contain the post text adds one; a count of 1 shows the post
        // was published once and not repeated.
        for (int i = 0; i < ((ViewGroup) posts).getChildCount(); i++) {
            shown += String.join("|", texts(((ViewGroup) posts).getChildAt(i))).contains("展台和展厅的两张照片") ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void aPostRefusedForHavingNothingIsNotSentByItsPicturesAloneButOnceWithTheTextAdded() throws Exception {
        picture("stand.jpg", Color.GRAY);
        String phone = newPhone();
        register(phone, "secret66");
        IssueCommunicateActivity issue = openIssue(communicationTab(login(phone, "secret66")));
        // The first send is refused with the empty-input toast; the picture and text are added
        // only after it.
        send(issue);
        assertEquals("请输入信息或者选择图片...", toast());
        ((ViewGroup) rowWith(issue.findViewById(R.id.snpl_add_photos_issue), "")).getChildAt(0).performClick();
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_album).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        compressPictures();
        type(issue, R.id.et_input_content_issue, "展台的一张照片");
        send(issue);
        await(() -> issue.isFinishing());

        // The backend is asked directly for the account's own posts, using the session token the
        // app stored at login.
        Request mine = new Request.Builder().url(SERVER + "moments/my-communication")
                .header("X-Access-Token", SharePrefUtils.getInstance().getSession()).build();
        JSONArray posts = new JSONObject(new OkHttpClient().newCall(mine).execute().body().string()).getJSONArray("list");
        // A single post with the typed content shows the refused attempt did not lead to a second
        // post carrying only the pictures.
        assertEquals(1, posts.length());
        assertEquals("展台的一张照片", posts.getJSONObject(0).getString("content"));
    }

    @Test
    public void aFriendRemindedInAPostSeesAMentionInTheSecretarysNotices() throws Exception {
        // person registers each account and sets its nickname, which is the text later searched
        // for in the notice list.
        String author = InvitationTest.person("Ann Li"), friend = InvitationTest.person("Bob Wu");
        // The author follows the friend through the backend, which is what puts the friend in the
        // remind screen's list.
        InvitationTest.signed(author, "follow/add-follow", new FormBody.Builder().add("fid", InvitationTest.idOf(friend)).build());
        IssueCommunicateActivity issue = openIssue(communicationTab(login(author, "secret66")));
        type(issue, R.id.et_input_content_issue, "明天的展会一起去吗");
        click(issue, R.id.rl_hint_to_look);
        RemindActivity remind = next(issue, RemindActivity.class);
        ExpandableListView friends = (ExpandableListView) remind.findViewById(R.id.exlv_remind_list);
        // The wait ends only when the first group holds exactly one friend.
        await(() -> friends.getExpandableListAdapter() != null && friends.getExpandableListAdapter().getChildrenCount(0) == 1);
        friends.expandGroup(0);
        // With group 0 expanded, flat position 1 is its first child, the header being position 0;
        // the child view comes from the adapter itself.
        friends.performItemClick(friends.getExpandableListAdapter().getChildView(0, 0, true, null, friends), 1, 0);
        ((ToolbarWithOther) remind.findViewById(R.id.toolbar)).getTv_item_right().performClick();
        // The issue screen's text "选择1个好友" shows that the toolbar's confirm returned one chosen
        // friend to it.
        await(() -> InvitationTest.texts(issue.getWindow().getDecorView()).contains("选择1个好友"));
        send(issue);
        await(issue::isFinishing);

        // The friend's login opens a new main screen; the message list is reached by selecting its
        // tab and then found by the fragment tag MESSAGE.
        MainActivity main = login(friend, "secret66");
        ((TabLayout) main.findViewById(R.id.tl_main_contain)).getTabAt(2).select();
        View messages = main.getSupportFragmentManager().findFragmentByTag("MESSAGE").getView();
        // The secretary row appears in the contact list only after the messages load, so it is
        // awaited before the visitor row is clicked.
        await(() -> InvitationTest.rowWith(messages.findViewById(R.id.rv_contact_list), "小秘书") != null);
        messages.findViewById(R.id.rl_message_visitor).performClick();
        SecretaryActivity secretary = next(main, SecretaryActivity.class);
        click(secretary, R.id.rl_secretary_notification);
        AlertActivity alerts = next(secretary, AlertActivity.class);
        await(() -> InvitationTest.rowWith(alerts.findViewById(R.id.rv_alert_list), "Ann Li") != null);
        View row = InvitationTest.rowWith(alerts.findViewById(R.id.rv_alert_list), "Ann Li");
        assertTrue(InvitationTest.texts(row).containsAll(Arrays.asList("提到了你", "明天的展会一起去吗")));
        // The notice row hides its like icon, which tells a mention apart from a like.
        assertEquals(View.GONE, row.findViewById(R.id.iv_alert_zan).getVisibility());
    }

    @Test
    public void myCommunicationsListTheAccountsPosts() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        MainActivity main = login(phone, "secret66");
        // The post is released through the backend for the logged-in account, so only the
        // my-communications screen is driven through the UI.
        BusinessTest.release(new FormBody.Builder().add("content", "我自己发的一条交流").add("category", "4"));

        // The person tab's business row is what opens MyCommunicateActivity here.
        ProfileTest.personTab(main).findViewById(R.id.rl_person_business).performClick();
        MyCommunicateActivity mine = next(main, MyCommunicateActivity.class);
        await(() -> find(mine.findViewById(R.id.fl_person_communicate), "我自己发的一条交流") != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDetailOfAPostWithPicturesListsItsComments() throws Exception {
        String author = newPhone();
        String reader = newPhone();
        register(author, "secret66");
        register(reader, "secret66");
        login(author, "secret66");
        // The post carries two picture addresses, so its detail screen has pictures above the
        // comment list.
        BusinessTest.release(new FormBody.Builder().add("content", "展会现场的两张照片").add("category", "4")
                .add("pictures", "http://127.0.0.1:8089/a.jpg,http://127.0.0.1:8089/b.jpg"));

        commentInTheDetail(login(reader, "secret66"), "展会现场的两张照片", "照片拍得清楚");
    }

    /** opens the post from the communication tab and comments on it: the detail counts and lists the comment */
    static void commentInTheDetail(MainActivity main, String post, String comment) throws Exception {
        // The tab belongs to whichever main screen is passed in, so the account that logged in
        // last is the one commenting.
        View list = communicationTab(main);
        await(() -> find(list, post) != null);
        // clickRow opens the post whose text was found in the list.
        clickRow(find(list, post));
        IndustryActivity detail = next(main, IndustryActivity.class);
        await(() -> find(detail.findViewById(android.R.id.content), post) != null);
        // Clicking the discuss item brings up the keyboard view that holds the comment input and
        // send button.
        click(detail, R.id.ll_item_discuss);
        SimpleBusdefEmoticonsKeyBoard keyboard = (SimpleBusdefEmoticonsKeyBoard) detail.findViewById(R.id.sbek_keyboard_communicate);
        keyboard.getEtChat().setText(comment);
        keyboard.getBtnSend().performClick();
        // The discuss item's count must read "1" and the comment text must be in the detail screen
        // before this step returns.
        await(() -> "1".equals(count(detail.findViewById(R.id.ll_item_discuss)))
                && find(detail.findViewById(android.R.id.content), comment) != null);
    }

    /** the communication tab, which the main screen opens on, once it has loaded its list */
    static View communicationTab(MainActivity main) throws Exception {
        // The fragment is found by its tag COMMUNICATION; its view may not exist yet when the main
        // screen is new.
        CommunicationFragment tab = (CommunicationFragment) main.getSupportFragmentManager().findFragmentByTag("COMMUNICATION");
        await(() -> tab.getView() != null);
        return tab.getView();
    }

    /**
     * Clicks the list's issue button and returns the issue screen that it starts.
     */
    static IssueCommunicateActivity openIssue(View list) throws Exception {
        list.findViewById(R.id.ib_business_issue).performClick();
        // The fragment view's context is the main screen hosting it, which next needs to find the
        // started activity.
        return next((android.app.Activity) list.getContext(), IssueCommunicateActivity.class);
    }

    /**
     * Submitting is the toolbar's right-hand item, not a button inside the form.
     */
    static void send(IssueCommunicateActivity issue) {
        ((ToolbarWithOther) issue.findViewById(R.id.toolbar)).getTv_item_right().performClick();
    }

    /**
     * Counts files under the directory, going down into subdirectories; a missing directory, where
     * listFiles returns null, counts as 0.
     */
    static int files(File dir) {
        File[] files = dir.listFiles();
        int count = 0;
        for (int i = 0; files != null && i < files.length; i++) {
            count += files[i].isFile() ? 1 : files(files[i]);
        }
        return count;
    }
}
