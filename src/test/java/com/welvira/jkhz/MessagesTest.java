/*
 * Robolectric end-to-end tests of the app's messaging screens. Each test first builds its
 * accounts, follows and groups by posting forms to the backend with user, friendOf, call and
 * signIn, then logs in and drives the real activities by clicking views, picking popup menu items
 * and reading toasts, snackbars and texts that are on screen. Screens are chained: open and next
 * take the intent the previous screen started, so a screen is only reached the way the app reaches
 * it. texts lays a view out at a fixed size so list rows exist. collect and rowOf then find those
 * rows by the words they show, and the main looper is idled by hand after taps so posted work runs
 * before the next assertion.
 */
package com.welvira.jkhz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.invitation.other.InviteSearchActivity;
import com.welvira.jkhz.modules.invitation.other.SearchPersonFragment;
import com.welvira.jkhz.modules.message.MessageFragment;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.message.friend.FriendActivity;
import com.welvira.jkhz.modules.message.friend.ManageActivity;
import com.welvira.jkhz.modules.message.group.createflock.CreateFlockActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupFragmentActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupMemberListActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupFriendCircleActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupListActivity;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.modules.message.group.notification.GroupNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on Robolectric so the Android views and activities work on the JVM; the helpers not
 * declared below come from AppTestSupport.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestSupport {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chatWithAFriendAndReceiveHisAnswer() throws Exception {
        String phone = newPhone();
        // Ann gets this phone and follows Bob; peer is Bob's record, whose im_account later
        // addresses the message he sends.
        JSONObject peer = friendOf(phone);
        MainActivity main = login(phone, "secret66");
        MessageFragment messages = messagesTab(main);
        // The controller is kept, not just the activity, so leave can later drive pause, stop and
        // destroy as Android would.
        ActivityController<ChatActivity> chat = chatFromFriendList(main, messages);

        // Sending with an empty box must be refused with a toast, and this is checked before any
        // text is typed.
        chat.get().emoji_keyboard.getBtnSend().performClick();
        assertEquals("输入内容不能为空...", toast());
        chat.get().emoji_keyboard.getEtChat().setText("Hello, shall we meet?");
        chat.get().emoji_keyboard.getBtnSend().performClick();
        await(() -> texts(chat.get().findViewById(R.id.rv_chat_list)).contains("Hello, shall we meet?"));
        // After a successful send the input box is emptied.
        assertEquals("", chat.get().emoji_keyboard.getEtChat().getText().toString());
        leave(chat, R.id.view_item_goback);
        // The conversation row shows the first ten characters of the last message followed by
        // "...": "Hello, shall we meet?" becomes "Hello, sha...".
        await(() -> texts(messages.getView()).contains("Hello, sha..."));

        // Fakes Bob's answer by having the IM kit's conversation service receive a custom P2P
        // message whose JSON content is a text item.
        YWCustomMessageBody body = new YWCustomMessageBody();
        body.setSummary("At ten!");
        body.setContent("{\"type\":\"text\",\"value\":\"At ten!\"}");
        LoginImManager.getInstance().getIMKit().getConversationService()
                .receiveP2PMessage(peer.getString("im_account"), YWMessageChannel.createCustomMessage(body));
        await(() -> texts(messages.getView()).contains("At ten!"));
        // One unread message shows as "1" both on the conversation row and on the messages tab.
        View row = rowOf(messages, "At ten!");
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_item_message_count)).getText().toString());
        assertEquals("1", tabCount(main));

        // Tapping the row's container opens the chat again; open picks the ChatActivity intent out
        // of everything main has started.
        row.findViewById(R.id.rl_contain).performClick();
        ActivityController<ChatActivity> again = open(main, ChatActivity.class);
        await(() -> texts(again.get().findViewById(R.id.rv_chat_list)).containsAll(Arrays.asList("Hello, shall we meet?", "At ten!")));
        // read is a deadline one second ahead, so the await below only lets time pass, long enough
        // for the chat to settle after loading.
        long read = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > read); // a reader's moment: the chat scrolls to its end 0.5 s after loading
        leave(again, R.id.view_item_goback);
        // Once the chat has been read and left, the tab's badge is hidden, so tabCount returns "".
        await(() -> tabCount(main).isEmpty());
    }

    @Test
    public void addAFriendFoundBySearchThenUnfollowHim() throws Exception {
        String peerPhone = newPhone();
        // The characters of the peer's phone from index 7 on end his name, so the name changes
        // with every phone.
        String bob = "Bob " + peerPhone.substring(7);
        user(peerPhone, bob);
        String phone = newPhone();
        user(phone, "Ann Li");
        MainActivity main = login(phone, "secret66");
        MessageFragment messages = messagesTab(main);

        InviteSearchActivity search = search(main, messages, peerPhone, bob);
        // The follow checkbox of Bob's row in the person results.
        CheckBox follow = (CheckBox) rowOf((RecyclerView) search.findViewById(R.id.rv_search_person), bob)
                .findViewById(R.id.cb_item_search_choice);
        assertEquals(search.getString(R.string.addFocused), follow.getText().toString());
        // Following asks for confirmation in a popup, and its send item completes the follow.
        tap(follow);
        popup().findViewById(R.id.tv_popup_send).performClick();
        await(() -> toast().equals("关注成功!"));
        // After following, the same checkbox offers to cancel the follow.
        assertEquals(search.getString(R.string.cancelFocus), follow.getText().toString());
        // Bob now appears in the first group of Ann's friend list.
        assertEquals(Arrays.asList(bob), friendNames(main, messages));

        // A fresh search for someone already followed labels the checkbox focus instead of
        // addFocused.
        InviteSearchActivity again = search(main, messages, peerPhone, bob);
        CheckBox followed = (CheckBox) rowOf((RecyclerView) again.findViewById(R.id.rv_search_person), bob)
                .findViewById(R.id.cb_item_search_choice);
        assertEquals(again.getString(R.string.focus), followed.getText().toString());
        // Unfollowing goes through without a popup: the tap alone brings the toast.
        tap(followed);
        await(() -> toast().equals("关注取消!"));
        // The friend list's first group is empty again.
        assertEquals(new ArrayList<String>(), friendNames(main, messages));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aSearchedGroupOpensAfterItsShareToJoinPopupIsDismissed() throws Exception {
        // Ann creates the group on the backend, so Bob only ever finds it by searching.
        InvitationTest.signed(InvitationTest.person("Ann Li"), "group/add", new FormBody.Builder().add("name", "Jade Garden").build());
        MainActivity main = login(InvitationTest.person("Bob Wu"), "secret66");
        // The right button of the messages tab opens the popup menu that holds 添加好友.
        messagesTab(main).getView().findViewById(R.id.ib_item_right).performClick();
        menu("添加好友");
        InviteSearchActivity search = next(main, InviteSearchActivity.class);
        // A TabLayout's first child holds the tab views, so child 1 of it is the second tab, the
        // one whose results fill rv_search_group.
        touch(((ViewGroup) ((ViewGroup) search.findViewById(R.id.tl_search)).getChildAt(0)).getChildAt(1));
        type(search, R.id.sv_source_marry, "Jade Garden");
        click(search, R.id.btn_search_now);
        RecyclerView groups = (RecyclerView) search.findViewById(R.id.rv_search_group);
        await(() -> texts(groups).contains("Jade Garden"));
        // Touching the row's count field shows the share-to-join popup.
        touch(rowOf(groups, "Jade Garden").findViewById(R.id.tv_item_count_search));
        // Dismissing that popup with its cancel item must leave the row tappable again.
        touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancel));
        touch(rowOf(groups, "Jade Garden"));
        // next asserts that tapping the row started GroupDataActivity.
        next(search, GroupDataActivity.class);
    }

    @Test
    public void aDraggedFriendGroupKeepsItsPlaceAndLeavingRightAfterADragIsSafe() throws Exception {
        String phone = newPhone();
        // Ann's account gets a second friend group, Partners, beside the default 我的好友.
        call(user(phone, "Ann Li"), "user/add-group", new FormBody.Builder().add("name", "Partners").build());
        MainActivity main = login(phone, "secret66");
        messagesTab(main).getView().findViewById(R.id.tv_item_left).performClick();
        FriendActivity friends = next(main, FriendActivity.class);
        // view_tv_wallet_detail is the menu button of the friend screen, whose popup holds 分组管理.
        touch(friends.findViewById(R.id.view_tv_wallet_detail));
        menu("分组管理");
        ActivityController<ManageActivity> manage = open(friends, ManageActivity.class);
        RecyclerView groups = (RecyclerView) manage.get().findViewById(R.id.rv_manage_group);
        // Both groups must be in the adapter and laid out as children, since drag needs their
        // positions on screen.
        await(() -> groups.getAdapter().getItemCount() == 2 && groups.getChildCount() == 2);
        // Dragging the default group onto Partners must put Partners first.
        drag(rowOf(groups, "我的好友"), rowOf(groups, "Partners"));
        assertTrue(rowOf(groups, "Partners").getTop() < rowOf(groups, "我的好友").getTop());
        Thread.sleep(3500); // the new order is saved after three seconds
        // The backend's group list must now name Partners before 我的好友.
        await(() -> InvitationTest.signed(phone, "user/group-list", null).matches(".*Partners.*我的好友.*"));

        // Drags back and leaves at once, so the delayed save is still pending when the screen is
        // destroyed.
        drag(rowOf(groups, "Partners"), rowOf(groups, "我的好友"));
        assertTrue(rowOf(groups, "我的好友").getTop() < rowOf(groups, "Partners").getTop());
        touch(manage.get().findViewById(R.id.view_item_goback));
        manage.pause().stop().destroy();
        // Sleeps past the three-second save and then runs the main looper's pending work; the test
        // passes if nothing throws after destroy.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void callingAGroupMomentsPosterDimsTheScreenOnlyWhileTheCallPopupShows() throws Exception {
        String owner = InvitationTest.person("Ann Li"), member = InvitationTest.person("Bob Wu");
        // group/initiate answers with JSON whose data.id is the new group's id.
        String group = JSON.parseObject(InvitationTest.signed(owner, "group/initiate", new FormBody.Builder().add("name", "Lotus Hall")
                .add("user_ids", InvitationTest.idOf(member)).build())).getJSONObject("data").getString("id");
        // The moment is released with the group as its privilege_users, so it shows in that
        // group's circle.
        InvitationTest.signed(owner, "moments/release", new FormBody.Builder().add("content", "Tea tasting on Friday").add("privilege_users", group).build());
        GroupChatActivity chat = groupChat(login(member, "secret66"), "Lotus Hall");
        touch(chat.findViewById(R.id.iv_share));
        Activity circle = next(chat, GroupFriendCircleActivity.class);
        RecyclerView moments = (RecyclerView) circle.findViewById(R.id.rv_group_business);
        await(() -> texts(moments).contains("Tea tasting on Friday"));
        // Touching the poster's phone checkbox shows the call popup and dims the window to alpha
        // 0.4.
        touch(rowOf(moments, "Tea tasting on Friday").findViewById(R.id.cb_item_search_mobile));
        assertEquals(0.4f, circle.getWindow().getAttributes().alpha, 0.01f);
        // Cancelling the popup must bring the window back to full alpha 1.
        touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_cancel));
        assertEquals(1f, circle.getWindow().getAttributes().alpha, 0.01f);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void createAGroupWithAFriendTalkInItAndListItsMembers() throws Exception {
        String phone = newPhone();
        friendOf(phone);
        MainActivity main = login(phone, "secret66");
        MessageFragment messages = messagesTab(main);
        SponsorGroupChatActivity sponsor = sponsor(main, messages);
        // At least one friend must be picked before the right hint moves on to naming the group.
        pickFirstFriend(sponsor);
        click(sponsor, R.id.tv_right_hint);
        CreateFlockActivity create = next(sponsor, CreateFlockActivity.class);
        type(create, R.id.et_name, "Tea Club");
        ((CheckBox) create.findViewById(R.id.item_cb)).setChecked(true);
        picture("tea.jpg", Color.GREEN);
        ImageView head = (ImageView) create.findViewById(R.id.iv_head);
        // The placeholder drawable is kept so the await below can tell that the picked picture has
        // replaced it.
        Drawable add = head.getDrawable();
        touch(head);
        // The popup's album item picks the picture.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_album).performClick();
        await(() -> head.getDrawable() != null && head.getDrawable() != add);
        click(create, R.id.tv_right_hint);
        ActivityController<GroupChatActivity> chat = open(create, GroupChatActivity.class);
        // The group id comes from the intent that opened the chat; the route carries it as an
        // extra query parameter.
        String group = InvitationTest.signed(phone, "group/detail&group_id=" + chat.get().getIntent().getStringExtra("group_id"), null);
        assertTrue("the picked picture heads the group: " + group, JSON.parseObject(group).getJSONObject("data").getString("head").endsWith(".jpg"));
        // getLocationInWindow fills x at index 0 and y at index 1, so comparing index 1 tells
        // which view sits higher.
        int[] title = new int[2], talk = new int[2];
        chat.get().findViewById(R.id.title_text).getLocationInWindow(title);
        chat.get().findViewById(R.id.rv_chat_list).getLocationInWindow(talk);
        assertTrue("the group's name heads the chat", title[1] < talk[1]);

        chat.get().emoji_keyboard.getEtChat().setText("Welcome!");
        chat.get().emoji_keyboard.getBtnSend().performClick();
        await(() -> texts(chat.get().findViewById(R.id.rv_chat_list)).contains("Welcome!"));
        // The group chat is left through iv_get, its back control.
        leave(chat, R.id.iv_get);
        // The conversation list then shows a row with the group's name and its last message.
        await(() -> texts(messages.getView()).containsAll(Arrays.asList("Tea Club", "Welcome!")));

        GroupChatActivity again = groupChat(main, "Tea Club");
        assertEquals("Tea Club", again.getIntent().getStringExtra("group_name"));
        await(() -> texts(again.findViewById(R.id.rv_chat_list)).contains("Welcome!"));
        // Counts the texts of the reopened chat list, so a message echoed once per member would
        // fail.
        assertEquals("the message shows once, whatever the number of members", 1,
                Collections.frequency(texts(again.findViewById(R.id.rv_chat_list)), "Welcome!"));

        click(again, R.id.iv_detail);
        GroupDataActivity data = next(again, GroupDataActivity.class);
        // The member label only turns visible once the group's data has loaded.
        await(() -> data.findViewById(R.id.tv_group_member).getVisibility() == View.VISIBLE);
        await(() -> ((ImageView) data.findViewById(R.id.iv_group_head)).getDrawable() != null);
        View member = data.findViewById(R.id.tv_group_member);
        int[] at = new int[2];
        member.getLocationInWindow(at);
        // The label must have a height and end within the window's decor view, so it is not pushed
        // off screen.
        assertTrue("群成员 on screen", member.getHeight() > 0 && at[1] + member.getHeight() <= data.getWindow().getDecorView().getHeight());
        GridView heads = (GridView) data.findViewById(R.id.gv_list);
        await(() -> heads.getChildCount() > 0);
        // More than one column, and a first head picture with a height, mean the members' pictures
        // sit side by side.
        assertTrue("member pictures side by side", heads.getNumColumns() > 1 && heads.getChildAt(0).findViewById(R.id.iv_head).getHeight() > 0);
        click(data, R.id.tv_group_member);
        ListView members = (ListView) next(data, GroupMemberListActivity.class).findViewById(R.id.list_item);
        // Two members: Ann who created the group and Bob who was picked.
        await(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        List<String> shown = new ArrayList<>();
        // Only the rows the ListView has laid out are read, and two rows fit on this screen size.
        for (int i = 0; i < members.getChildCount(); i++) {
            collect(members.getChildAt(i), shown);
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Ann Li", "Bob Wu")));
    }

    @Test
    public void aJoinRequestApprovedInTheGroupNoticesAddsTheAskerAndTheNoticeCanBeDeleted() throws Exception {
        String phone = newPhone(), asker = newPhone();
        JSONObject owner = user(phone, "Ann Li");
        // The group starts with no members, since user_ids is empty.
        String group = JSON.parseObject(call(owner, "group/initiate", new FormBody.Builder().add("name", "Tea Club").add("user_ids", "").build()))
                .getJSONObject("data").getString("id");
        // Sets the group's verify_mode before Bob applies, so his apply comes in as a notice to
        // the owner.
        call(owner, "group/complete", new FormBody.Builder().add("group_id", group).add("verify_mode", "1").build());
        call(user(asker, "Bob Wu"), "group/join-apply", new FormBody.Builder().add("group_id", group).add("verify", "I am Bob").build());

        MainActivity main = login(phone, "secret66");
        RecyclerView notices = groupNotices(main);
        // The notice text is the asker's name, a fixed phrase and the verify text he sent.
        TextView answer = (TextView) rowOf(notices, "Bob Wu申请加入群聊：I am Bob").findViewById(R.id.tv_status);
        tap(answer);
        // Tapping the status answers the request, and the status then reads yes_consent.
        await(() -> answer.getText().toString().equals(main.getString(R.string.yes_consent)));
        rowOf(notices, "Bob Wu申请加入群聊：I am Bob").findViewById(R.id.tv_delete).performClick();
        await(() -> notices.getAdapter().getItemCount() == 0);
        // Reopening the notices shows none either, so the deletion outlasts the screen.
        assertEquals(0, groupNotices(main).getAdapter().getItemCount());

        MainActivity askers = login(asker, "secret66");
        ListView list = groupList(askers, messagesTab(askers));
        // Bob, logging in afresh, finds Tea Club in his group list, so the approval added him.
        await(() -> list.getAdapter() != null && texts(list).contains("Tea Club"));
    }

    @Test
    public void aMemberLeavesTheGroupFromItsPersonalSettings() throws Exception {
        JSONObject member = user(newPhone(), "Bob Wu");
        call(user(newPhone(), "Ann Li"), "group/initiate", new FormBody.Builder().add("name", "Tea Club").add("user_ids", member.getString("id")).build());
        // The account record's username is the phone it was registered with.
        MainActivity main = login(member.getString("username"), "secret66");
        GroupChatActivity chat = groupChat(main, "Tea Club");
        click(chat, R.id.iv_detail);
        GroupDataActivity data = next(chat, GroupDataActivity.class);
        await(() -> data.findViewById(R.id.tv_group_member).getVisibility() == View.VISIBLE);
        View settings = data.findViewById(R.id.view_tv_wallet_detail);
        // Both the menu button and the 完成 hint must be shown together in the title bar.
        assertTrue("the menu button shows beside 完成", settings.isShown() && data.findViewById(R.id.tv_right_hint).isShown());
        tap(settings);
        menu("个人设置");
        GroupFragmentActivity personal = next(data, GroupFragmentActivity.class);
        assertEquals("退出该群", ((TextView) personal.findViewById(R.id.btn_quit_group)).getText().toString());
        click(personal, R.id.btn_quit_group);
        // Quitting asks for confirmation in a popup, and its ok item must read 确定.
        TextView ok = (TextView) popup().findViewById(R.id.tv_ok);
        assertTrue("确定".equals(ok.getText().toString()) && ok.isShown());
        ok.performClick();
        await(personal::isFinishing);
        // The empty view sits in the group list screen, so it is looked up from the list's root
        // view.
        View groups = groupList(main, messagesTab(main)).getRootView();
        await(() -> groups.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE); // the list has no group left
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void createGroupRefusesNoFriendAShortNameAndTheUnagreedProtocol() throws Exception {
        String phone = newPhone();
        friendOf(phone);
        MainActivity main = login(phone, "secret66");
        SponsorGroupChatActivity sponsor = sponsor(main, messagesTab(main));
        // With no friend picked, the right hint is refused with a snackbar.
        click(sponsor, R.id.tv_right_hint);
        assertEquals("请选择好友!", snackbar(sponsor));
        pickFirstFriend(sponsor);
        click(sponsor, R.id.tv_right_hint);
        CreateFlockActivity create = next(sponsor, CreateFlockActivity.class);

        // A one-character name is refused, even with the protocol agreed.
        type(create, R.id.et_name, "T");
        ((CheckBox) create.findViewById(R.id.item_cb)).setChecked(true);
        click(create, R.id.tv_right_hint);
        assertEquals(create.getString(R.string.flock_name), snackbar(create));
        // A good name with the protocol unchecked is refused as well.
        type(create, R.id.et_name, "Tea Club");
        ((CheckBox) create.findViewById(R.id.item_cb)).setChecked(false);
        click(create, R.id.tv_right_hint);
        assertEquals(create.getString(R.string.group_protocol), snackbar(create));
        await(() -> true);
        Intent started;
        // Drains every activity the create screen started; none of them may be the group chat.
        while ((started = shadowOf(create).getNextStartedActivity()) != null) {
            assertFalse(started.toString(), GroupChatActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        assertFalse(create.isFinishing());
    }

    /** registers the user of this phone, Ann Li, and a second account, Bob Wu, whom she follows; returns Bob's record */
    private static JSONObject friendOf(String phone) throws Exception {
        // Bob is registered first, so Ann's follow can name his id.
        JSONObject peer = user(newPhone(), "Bob Wu");
        // fid is the followed account's id; the call is made with Ann's access token.
        call(user(phone, "Ann Li"), "follow/add-follow", new FormBody.Builder().add("fid", peer.getString("id")).build());
        return peer;
    }

    /** registers an account with a name, as the sign-up's profile step does; returns its record */
    private static JSONObject user(String phone, String name) throws Exception {
        // Every account in these tests has the password secret66, which the logins in the tests
        // also use.
        register(phone, "secret66");
        // The signed-in record holds the id, username and access_token that call and the tests
        // read.
        JSONObject user = signIn(phone);
        // The nickname set here is the name the screens show.
        call(user, "user/edit", new FormBody.Builder().add("nickname", name).build());
        return user;
    }

    /** the groups of the friend list, opened from the messages tab */
    private static ListView groupList(MainActivity main, MessageFragment messages) throws Exception {
        messages.getView().findViewById(R.id.tv_item_left).performClick();
        FriendActivity friends = next(main, FriendActivity.class);
        friends.findViewById(R.id.rl_group_friend).performClick();
        return (ListView) next(friends, GroupListActivity.class).findViewById(R.id.lv_flock);
    }

    /** the group's row of the group list, tapped to chat */
    private static GroupChatActivity groupChat(MainActivity main, String name) throws Exception {
        ListView list = groupList(main, messagesTab(main));
        await(() -> list.getAdapter() != null && texts(list).contains(name));
        int row = 0;
        // Builds each item view anew from the adapter, since the ListView may not have laid out
        // the row; the await above ensures the name is present, so the loop ends.
        while (!texts(list.getAdapter().getView(row, null, list)).contains(name)) {
            row++;
        }
        // performItemClick hands the row's view, position and id to the list's item click
        // listener, as a tap would.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
        // The list's context is the group list activity, which is the one that starts the chat.
        return open((Activity) list.getContext(), GroupChatActivity.class).get();
    }

    /** 群通知 at the head of the messages tab, with its list loaded */
    private static RecyclerView groupNotices(MainActivity main) throws Exception {
        MessageFragment messages = messagesTab(main);
        // Lays the tab out before clicking its group notification header.
        texts(messages.getView());
        messages.getView().findViewById(R.id.rl_group_notification).performClick();
        RecyclerView list = (RecyclerView) next(main, GroupNotificationActivity.class).findViewById(R.id.rl_list);
        // A set adapter means the notices have loaded, possibly as an empty list.
        await(() -> list.getAdapter() != null);
        return list;
    }

    /** the friend list's first group opened, then its first friend's row, tapped to chat */
    private static ActivityController<ChatActivity> chatFromFriendList(MainActivity main, MessageFragment messages) throws Exception {
        messages.getView().findViewById(R.id.tv_item_left).performClick();
        FriendActivity friends = next(main, FriendActivity.class);
        ExpandableListView list = (ExpandableListView) friends.findViewById(R.id.exLv_friend_list);
        // Waits until the first group holds exactly one friend, Bob.
        await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getChildrenCount(0) == 1);
        // Tapping the group's name expands it, which lays out the friend row touched next.
        touch(list.findViewById(R.id.tv_ex_group_name));
        touch(list.findViewById(R.id.rl_ex_container));
        return open(friends, ChatActivity.class);
    }

    /** the names the friend list shows, opened from the messages tab */
    private static List<String> friendNames(MainActivity main, MessageFragment messages) throws Exception {
        messages.getView().findViewById(R.id.tv_item_left).performClick();
        FriendActivity friends = next(main, FriendActivity.class);
        ExpandableListView list = (ExpandableListView) friends.findViewById(R.id.exLv_friend_list);
        await(() -> list.getExpandableListAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(0); i++) {
            // Builds each child view from the adapter with no view to reuse, so the names are read
            // whether or not the group is expanded.
            View row = list.getExpandableListAdapter().getChildView(0, i, false, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_ex_child_name)).getText().toString());
        }
        return names;
    }

    /** "添加好友" of the messages tab's menu, then a search for the phone, until it finds the name */
    private static InviteSearchActivity search(MainActivity main, MessageFragment messages, String phone, String name) throws Exception {
        messages.getView().findViewById(R.id.ib_item_right).performClick();
        menu("添加好友");
        InviteSearchActivity search = next(main, InviteSearchActivity.class);
        // the screen loads the recommended people, then the friend groups, before the user types
        Field groups = SearchPersonFragment.class.getDeclaredField("mGroups");
        groups.setAccessible(true);
        Field people = InviteSearchActivity.class.getDeclaredField("mSearchPersonFragment");
        people.setAccessible(true);
        // Typing is only safe once the fragment's mGroups list has filled.
        await(() -> !((List<?>) groups.get(people.get(search))).isEmpty());
        type(search, R.id.sv_source_marry, phone);
        click(search, R.id.btn_search_now);
        // The search is done when the person results show the given name.
        await(() -> texts(search.findViewById(R.id.rv_search_person)).contains(name));
        return search;
    }

    /** "发起群聊" of the messages tab's menu, with the friends loaded */
    private static SponsorGroupChatActivity sponsor(MainActivity main, MessageFragment messages) throws Exception {
        messages.getView().findViewById(R.id.ib_item_right).performClick();
        menu("发起群聊");
        SponsorGroupChatActivity sponsor = next(main, SponsorGroupChatActivity.class);
        ExpandableListView friends = (ExpandableListView) sponsor.findViewById(R.id.el_list);
        // A set adapter means the friends have loaded.
        await(() -> friends.getExpandableListAdapter() != null);
        return sponsor;
    }

    /** 我的好友 opened, then its first friend's row tapped */
    private static void pickFirstFriend(SponsorGroupChatActivity sponsor) {
        View friends = sponsor.findViewById(R.id.el_list);
        // findViewById returns the first match, so these are the first group's header and then the
        // first friend row inside it.
        touch(friends.findViewById(R.id.tv_group_name));
        touch(friends.findViewById(R.id.rl_box));
    }

    /** a finger's tap: the view is pressed while it clicks */
    private static void tap(View view) {
        // The view is pressed during the click, so code that reads isPressed while handling the
        // click sees true.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        // Runs the main looper's pending work, such as requests posted by the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the text of the snackbar now on screen, or "" when there is none.
     */
    private static String snackbar(Activity activity) {
        // Idles first so a snackbar posted by the last click is attached before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View text = find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        return text == null ? "" : ((TextView) text).getText().toString();
    }

    /**
     * Depth-first search of a view tree for the first view with the id; it returns null when none
     * matches.
     */
    private static View find(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** taps the messages tab of the main screen */
    private static MessageFragment messagesTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.tl_main_contain)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The messages fragment is registered under the tag "MESSAGE"; this is null if the tab has
        // not created it.
        return (MessageFragment) main.getSupportFragmentManager().findFragmentByTag("MESSAGE");
    }

    /** the unread count shown on the messages tab, "" when hidden */
    private static String tabCount(MainActivity main) {
        // The badge lives in the custom view of tab 2.
        TextView count = (TextView) ((TabLayout) main.findViewById(R.id.tl_main_contain)).getTabAt(2).getCustomView()
                .findViewById(R.id.tab_item_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** the row of the conversation list that shows the given text */
    private static View rowOf(MessageFragment messages, String text) {
        // Lays the fragment out first, so the conversation list has rows to search.
        texts(messages.getView());
        return rowOf((RecyclerView) messages.getView().findViewById(R.id.rv_contact_list), text);
    }

    /** the row of a laid out list that shows the given text */
    private static View rowOf(RecyclerView list, String text) {
        // Only rows attached as children are searched, so a row outside the laid out area is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getChildAt(i), texts);
            if (texts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing text rather than returning null.
        throw new AssertionError("no row shows " + text);
    }

    /** a finger held on a row until it lifts, then moved onto another row and let go */
    private static void drag(View row, View onto) {
        // Worked example: a row at y 100 and height 80 dragged onto one at y 180 and height 80
        // starts at from 140 and ends at 180 + 80 - 1 = 259, moving 11.9 pixels per step.
        int[] at = new int[2], to = new int[2];
        row.getLocationInWindow(at);
        onto.getLocationInWindow(to);
        // Events go to the root view, so they reach the list the way a real finger's would.
        View window = row.getRootView();
        float x = at[0] + row.getWidth() / 2f, from = at[1] + row.getHeight() / 2f;
        float end = to[1] > at[1] ? to[1] + onto.getHeight() - 1 : to[1] + 1; // past the other row's middle
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        // Holding 700 ms with the finger down lets a long press start the drag before the finger
        // moves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Ten moves with 30 ms between them make a gradual drag instead of a jump.
        for (int i = 1; i <= 10; i++) {
            // Every event shares the down time; the event time comes from the clock that idleFor
            // advances.
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, from + (end - from) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, end, 0));
        // Lets the drop and any animation after it finish before the caller reads row positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** the popup window on screen */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails unless the latest popup window exists and is still showing.
        assertTrue(popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** taps the item of the popup menu on screen */
    private static void menu(String item) {
        // Every child of the popup's content is treated as a TextView, so the menu must be a flat
        // list of text items.
        ViewGroup menu = (ViewGroup) popup();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (item.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
                menu.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    /** the back button of a screen, then Android closes it */
    private static void leave(ActivityController<? extends Activity> screen, int back) {
        screen.get().findViewById(back).performClick();
        // The back control must finish the screen itself; the controller only completes the
        // lifecycle.
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
    }

    /** starts the screen the given one asked for, with its controller to close it as Android would */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) throws Exception {
        // A one-slot array holds the match, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> {
            Intent intent;
            // Intents of other classes are dropped as they are drained, so a later call will not
            // see them again.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (expected.getName().equals(intent.getComponent().getClassName())) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // setup creates, starts and resumes the new activity with the captured intent and its
        // extras.
        return Robolectric.buildActivity(expected, next[0]).setup();
    }

    /** the visible texts under a view, after laying it out */
    private static List<String> texts(View root) {
        // A ListView is read through its adapter, item by item, whether or not the items are on
        // screen.
        if (root instanceof ListView) {
            List<String> texts = new ArrayList<>();
            ListView list = (ListView) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                texts.addAll(texts(list.getAdapter().getView(i, null, list)));
            }
            return texts;
        }
        // Measuring exactly 1080 by 8000 and laying out at that size gives lists room to bind
        // their rows before the texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are added in tree order, parent before children.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** signs in at the backend as the app does, and returns the account's record with its access token */
    private static JSONObject signIn(String phone) throws Exception {
        // The backend's answer is JSON, and its data object is the signed-in account.
        return JSON.parseObject(call("user/login", new FormBody.Builder().add("username", phone)
                .add("password", "secret66").build())).getJSONObject("data");
    }

    /**
     * Posts the form to the route as the given account, passing its access token in the
     * X-Access-Token header.
     */
    private static String call(JSONObject account, String route, FormBody body) throws Exception {
        Request request = new Request.Builder().url(SERVER + route).header("X-Access-Token", account.getString("access_token"))
                .post(body).build();
        // Uses a new client for each call and returns the raw response body, which callers parse
        // as JSON.
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
