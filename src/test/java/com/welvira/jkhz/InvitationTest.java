/*
 * Drives meeting invitations, a person's detail page and the friend settings through the app's
 * screens in Robolectric, with a second account acting through the backend. UI helpers chain as a
 * user would move: detailOf searches a phone and opens the person, chatWith and meetScreen go on
 * to the meet form, and pickTime with pickDay and pickPlace fill it in. invitations, state, open
 * and list read the my-invitations pager. The other side's actions go through person, invite, idOf
 * and signed, which calls the backend with a fresh login token each time. back feeds a finished
 * screen's result into its parent, and rowWith, withText, texts and dayView search view trees.
 */
package com.welvira.jkhz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.conversation.YWConversation;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.define.TimePickerWindow;
import com.welvira.jkhz.modules.invitation.other.EditRemarkActivity;
import com.welvira.jkhz.modules.invitation.other.FriendSetActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.invitation.other.InviteSearchActivity;
import com.welvira.jkhz.modules.invitation.other.ReportActivity;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.message.chat.PreLocateActivity;
import com.welvira.jkhz.modules.message.chat.PreMeetActivity;
import com.welvira.jkhz.modules.message.chat.TimePickerActivity;
import com.welvira.jkhz.modules.message.friend.ManageActivity;
import com.welvira.jkhz.modules.message.other.AppraiseActivity;
import com.welvira.jkhz.modules.message.other.InvitationMeetActivity;
import com.welvira.jkhz.modules.message.other.MyInvitationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import backend.Backend;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import voice.calendar.MaterialCalendarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest extends AppTestSupport {

    /**
     * Every account made by person uses this password, and signed logs in with it, so signed works
     * only for accounts registered with it.
     */
    private static final String PASSWORD = "secret66";
    /**
     * Two days in seconds, 2 × 86400 = 172800, the unit Backend.passTime takes.
     */
    private static final long TWO_DAYS = 2 * 86400;

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void inviteFromTheChatAcceptAndAppraiseAfterTheMeeting() throws Exception {
        // The second person gets a position as well as a nickname; its other fields are left as
        // the backend sets them.
        String a = person("Ann Li"), b = person("Bob Wu", "position", "CTO");
        MainActivity mainA = login(a, PASSWORD);
        ChatActivity chat = chatWith(mainA, b, "Bob Wu");
        PreMeetActivity meet = meetScreen(chat, "Bob Wu");
        // The day ahead is returned as yyyy-MM-dd so it can be matched against the chat message
        // and the invitation's time.
        String day = pickTime(meet, 1);
        pickPlace(meet, 1);
        type(meet, R.id.et_meet_explain, "Coffee at ten");
        click(meet, R.id.btn_meet_send);
        await(meet::isFinishing);
        back(meet, chat);
        await(() -> rowWith(chat.findViewById(R.id.rv_chat_list), "Coffee at ten") != null);
        String sent = texts(rowWith(chat.findViewById(R.id.rv_chat_list), "Coffee at ten")).toString();
        // The chat row for the sent invitation must show both the chosen place and the day.
        assertTrue(sent, sent.contains("杭州市拱墅区杭州剧院") && sent.contains(day));
        assertEquals("待处理", state(invitations(mainA), "Bob Wu"));

        MainActivity mainB = login(b, PASSWORD);
        MyInvitationActivity minesB = invitations(mainB);
        ((ViewPager) minesB.findViewById(R.id.vp_my_invitation)).setCurrentItem(1);
        InvitationMeetActivity invitation = open(minesB, 1, "Ann Li");
        await(() -> text(invitation, R.id.tv_info_address).equals("杭州市拱墅区杭州剧院"));
        assertTrue(text(invitation, R.id.tv_info_time).startsWith(day));
        assertEquals("Coffee at ten", text(invitation, R.id.tv_info_explain));
        // Accepting changes the state shown to both sides: the invitee sees it below and the
        // inviter after logging in again.
        click(invitation, R.id.tv_info_ok);
        await(() -> toast().equals("您已接受邀约请求!"));
        assertEquals("待见面", state(invitations(mainB), "Ann Li"));

        MainActivity mainA2 = login(a, PASSWORD);
        assertEquals("待见面", state(invitations(mainA2), "Bob Wu"));
        // The backend clock moves two days ahead, past the meeting set for tomorrow; the finally
        // block moves it back by the same amount even when an assertion fails.
        Backend.passTime(TWO_DAYS);
        try {
            MyInvitationActivity minesA = invitations(mainA2);
            // After the meeting time passes, the inviter's row shows a different state before any
            // appraisal.
            assertEquals("未完成", state(minesA, "Bob Wu"));
            InvitationMeetActivity met = open(minesA, 0, "Bob Wu");
            await(() -> text(met, R.id.tv_info_appraise).equals("去评价"));
            click(met, R.id.tv_info_appraise);
            AppraiseActivity appraise = next(met, AppraiseActivity.class);
            await(() -> text(appraise, R.id.tv_header_name).equals("Bob Wu"));
            touch(appraise.findViewById(R.id.iv_header_photo));
            // Tapping the photo opens the person's detail on top of the appraise screen, which
            // stays open for the rest of the steps.
            await(() -> text(next(appraise, InviteDetailActivity.class), R.id.tv_header_name).equals("Bob Wu"));
            GridView tags = (GridView) appraise.findViewById(R.id.gv_appraise_label);
            ViewGroup stars = (ViewGroup) appraise.findViewById(R.id.rtb_appraises_star);
            touch(withText(tags, "真诚可靠"));
            touch(stars.getChildAt(3)); // another rating: the labels picked for five stars go
            touch(withText(tags, "专业"));
            type(appraise, R.id.et_appraise_input, "On time and well prepared");
            click(appraise, R.id.tv_invite_detail_done);
            await(() -> toast().equals("评价成功!") && appraise.isFinishing());
            back(appraise, met);
            assertEquals("已评价", text(met, R.id.tv_info_appraise));
            assertEquals("已完成", state(invitations(mainA2), "Bob Wu"));
            // The appraisal is read back from the backend; the check needs the comment and the
            // label picked after the star change, and not the label that the change dropped.
            String stored = signed(a, "interview/comment-lists&to_uid=" + idOf(b), null);
            assertTrue(stored, stored.contains("On time and well prepared") && stored.contains("专业") && !stored.contains("真诚可靠"));
        } finally {
            Backend.passTime(-TWO_DAYS);
        }
    }

    @Test
    public void meetFormRefusesAnEarlyTimeNoTimeNoPlaceAndABlockedInvitee() throws Exception {
        String a = person("Ann Li"), b = person("Bob Wu");
        PreMeetActivity meet = meetScreen(chatWith(login(a, PASSWORD), b, "Bob Wu"), "Bob Wu");

        // No time is chosen yet, so sending is refused with the time toast.
        click(meet, R.id.btn_meet_send);
        assertEquals("请选择邀约时间! ", toast());

        click(meet, R.id.rl_meet_time);
        TimePickerActivity picker = next(meet, TimePickerActivity.class);
        // Day 0 is today; after OK the time popup is shown and the picker stays open, so a time
        // this early is not taken.
        pickDay(picker, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_time_ok).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof TimePickerWindow);
        assertFalse(picker.isFinishing());
        // Choosing tomorrow through pickTime gives a valid time, leaving only the place missing.
        pickTime(meet, 1);

        click(meet, R.id.btn_meet_send);
        await(() -> toast().contains("请选择见面地址"));

        // The invitee blacklists the inviter through the backend while the form is open, so the
        // refusal comes at send time.
        signed(b, "user/add-black-list", new FormBody.Builder().add("fid", idOf(a)).build());
        pickPlace(meet, 0);
        click(meet, R.id.btn_meet_send);
        await(() -> toast().contains("对方已将你拉黑"));
        assertFalse(meet.isFinishing());
    }

    @Test
    public void aDayOfNextYearCanBeChosen() throws Exception {
        String a = person("Ann Li"), b = person("Bob Wu");
        PreMeetActivity meet = meetScreen(chatWith(login(a, PASSWORD), b, "Bob Wu"), "Bob Wu");
        Calendar today = Calendar.getInstance();
        // The offset reaches January 5 of next year: on day 360 of a 365-day year it is 365 - 360
        // + 5 = 10 days, and day 360 plus 10 is January 5.
        String day = pickTime(meet, today.getActualMaximum(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) + 5);
        assertEquals((today.get(Calendar.YEAR) + 1) + "-01-05", day);
    }

    @Test
    public void theTickedPlaceIsTheOneSent() throws Exception {
        String a = person("Ann Li"), b = person("Bob Wu");
        MainActivity main = login(a, PASSWORD);
        ChatActivity chat = chatWith(main, b, "Bob Wu");
        PreMeetActivity meet = meetScreen(chat, "Bob Wu");
        // Two places are added, so the address list holds two rows and the tick can be moved
        // between them.
        pickPlace(meet, 0);
        pickPlace(meet, 1);
        ListView addresses = (ListView) meet.findViewById(R.id.lv_meet_address);
        await(() -> addresses.getCount() == 2 && rowWith(addresses, "") != null);
        View second = addresses.getChildAt(1);
        // The first text of the second row is the place name, used later to find both the chat
        // message and the invitation row.
        String place = texts(second).get(0);
        addresses.performItemClick(second, 1, addresses.getItemIdAtPosition(1));
        pickTime(meet, 1);
        click(meet, R.id.btn_meet_send);
        await(meet::isFinishing);
        back(meet, chat);
        await(() -> rowWith(chat.findViewById(R.id.rv_chat_list), place) != null);
        // The invitation row is found by the ticked place, which shows that place is the one sent.
        assertEquals("待处理", state(invitations(main), place));
    }

    @Test
    public void anIgnoredAndACancelledInvitationBothEndCancelled() throws Exception {
        String a = person("Ann Li"), b = person("Bob Wu");
        // Both invitations are sent through the backend, each for tomorrow at its own saved place.
        invite(a, b, "杭州市拱墅区杭州剧院");
        invite(a, b, "杭州市拱墅区武林银泰");

        MyInvitationActivity minesB = invitations(login(b, PASSWORD));
        ((ViewPager) minesB.findViewById(R.id.vp_my_invitation)).setCurrentItem(1);
        // On the invitee's second page the first invitation is declined with the cancel button.
        InvitationMeetActivity ignored = open(minesB, 1, "杭州剧院");
        await(() -> ignored.findViewById(R.id.tv_info_cancel).getVisibility() == View.VISIBLE);
        click(ignored, R.id.tv_info_cancel);
        await(() -> toast().equals("您已拒绝邀约请求!"));

        MainActivity mainA = login(a, PASSWORD);
        // For the inviter, the OK button reads as cancel and the cancel button is hidden, which
        // the next lines check.
        InvitationMeetActivity mine = open(invitations(mainA), 0, "武林银泰");
        await(() -> text(mine, R.id.tv_info_ok).equals("取消见面"));
        assertEquals(View.GONE, mine.findViewById(R.id.tv_info_cancel).getVisibility());
        click(mine, R.id.tv_info_ok);
        await(() -> toast().equals("您已取消邀约请求!"));

        MyInvitationActivity after = invitations(mainA);
        // One invitation was declined by the invitee and the other cancelled by the inviter; both
        // rows read the same state.
        assertEquals("已取消", state(after, "杭州剧院"));
        assertEquals("已取消", state(after, "武林银泰"));
    }

    @Test
    public void personDetailThenRemarkGroupBlacklistAndReport() throws Exception {
        String a = person("Ann Li"), b = person("Bob Wu", "company", "Wuxi Soft", "position", "CTO", "business_intro", "Builds payment systems");
        signed(a, "user/add-group", new FormBody.Builder().add("name", "Partners").build());
        // The invitee sets its tags by id, and the detail page is expected to show them by name
        // below.
        signed(b, "tag/business-edit-tags", new FormBody.Builder().add("advantage_ids", "201").add("needs_ids", "302").build());
        // The invitee agrees to an invitation, so an accepted meeting exists when the blacklist is
        // set later.
        signed(b, "interview/agree", new FormBody.Builder().add("interview_id", invite(a, b, "杭州市拱墅区杭州剧院")).build());
        InviteDetailActivity detail = detailOf(login(a, PASSWORD), b, "Bob Wu");
        assertEquals("Wuxi Soft", text(detail, R.id.tv_header_company));
        assertEquals("CTO", text(detail, R.id.tv_header_position));
        assertEquals("Builds payment systems", text(detail, R.id.tv_invite_personal_content));
        assertTrue(texts(detail.findViewById(R.id.fl_change_advantage)).contains("保健食品"));
        assertTrue(texts(detail.findViewById(R.id.fl_change_demand)).contains("医疗器械"));

        // Before following, the settings screen hides the remark and blacklist rows.
        FriendSetActivity stranger = settings(detail);
        await(() -> stranger.findViewById(R.id.ll_friend_set_contain).getVisibility() == View.GONE);
        assertFalse(stranger.findViewById(R.id.rl_friend_set_remark).isShown());
        assertFalse(stranger.findViewById(R.id.rl_friend_set_black).isShown());

        // Following makes the rows appear and places the person in the default friends group.
        click(detail, R.id.tv_invite_valuate_focus);
        await(() -> toast().equals("关注成功"));
        FriendSetActivity set = settings(detail);
        await(() -> texts(set.findViewById(R.id.rl_friend_set_group)).contains("我的好友"));
        assertTrue(set.findViewById(R.id.rl_friend_set_remark).isShown() && set.findViewById(R.id.rl_friend_set_black).isShown());

        click(set, R.id.rl_friend_set_remark);
        EditRemarkActivity remark = next(set, EditRemarkActivity.class);
        EditText input = (EditText) remark.findViewById(R.id.et_input_remark);
        // The text is inserted at the cursor as a paste would be, and the field keeps only
        // "Robert" of it, which the next assertion checks.
        input.getText().insert(input.getSelectionStart(), "Robert Wu"); // pasted at the cursor
        assertEquals("Robert", input.getText().toString());
        type(remark, R.id.et_input_remark, "Bobby");
        withText(remark.findViewById(R.id.toolbar), remark.getString(R.string.done)).performClick();
        await(() -> toast().equals("修改备注成功!") && remark.isFinishing());
        back(remark, set);

        click(set, R.id.rl_friend_set_group);
        ManageActivity groups = next(set, ManageActivity.class);
        await(() -> rowWith(groups.findViewById(R.id.rv_manage_group), "Partners") != null);
        // Clicking the group row selects it; the result goes back to the settings screen through
        // back, which then shows the success toast.
        rowWith(groups.findViewById(R.id.rv_manage_group), "Partners").performClick();
        back(groups, set);
        await(() -> toast().equals("操作成功!"));

        // Toasts are cleared because the blacklist shows the same success text as the group
        // change; without the reset the wait would match the old toast.
        ShadowToast.reset();
        View black = ((ViewGroup) set.findViewById(R.id.rl_friend_set_black)).getChildAt(1);
        // The switch is clicked while marked pressed, as a finger would, and the press is released
        // afterwards.
        black.setPressed(true);
        black.performClick();
        black.setPressed(false);
        // Blacklisting asks for confirmation in a popup, and only its OK button completes it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_black_ok).performClick();
        await(() -> toast().equals("操作成功!"));
        // The conversation with the invitee's IM account is looked up or created, so its latest
        // message can be read.
        YWConversation withB = LoginImManager.getInstance().getIMKit().getConversationService().getConversationCreater()
                .createConversationIfNotExist(JSON.parseObject(signed(b, "user/info", null)).getJSONObject("data").getString("im_account"));
        // Blacklisting cancels the agreed meeting, and the IM conversation receives the
        // cancellation notice as its latest message.
        await(() -> withB.getLastestMessage() != null && "对方取消了见面邀约".equals(withB.getLastestMessage().getMessageBody().getSummary()));

        // A new settings screen must show the group, the remark and a checked blacklist switch, so
        // all three changes were saved.
        FriendSetActivity again = settings(detail);
        await(() -> texts(again.findViewById(R.id.rl_friend_set_group)).contains("Partners"));
        assertTrue(texts(again.findViewById(R.id.rl_friend_set_remark)).contains("Bobby"));
        assertTrue(((CompoundButton) ((ViewGroup) again.findViewById(R.id.rl_friend_set_black)).getChildAt(1)).isChecked());

        click(again, R.id.rl_friend_set_report);
        ReportActivity report = next(again, ReportActivity.class);
        View commit = withText(report.findViewById(R.id.toolbar), report.getString(R.string.commit));
        commit.performClick();
        // Committing with no type chosen is refused before any network call, so the toast is read
        // right away.
        assertEquals("请选择投诉类型!", toast());
        await(() -> rowWith(report.findViewById(R.id.rv_complain_list), "广告骚扰") != null);
        rowWith(report.findViewById(R.id.rv_complain_list), "广告骚扰").performClick();
        commit.performClick();
        await(() -> toast().equals("我们已经收到了您的投诉, 将会经快处理!"));
    }

    // ---- the app's screens, as a user reaches them ----

    /** messages tab, "+", add friend: searches the phone and opens the person found */
    static InviteDetailActivity detailOf(MainActivity main, String phone, String name) throws Exception {
        // The messages tab's top-right button opens the popup menu in which add-friend is chosen.
        main.getSupportFragmentManager().findFragmentByTag("MESSAGE").getView().findViewById(R.id.ib_item_right).performClick();
        menu("添加好友");
        InviteSearchActivity search = next(main, InviteSearchActivity.class);
        type(search, R.id.sv_source_marry, phone);
        click(search, R.id.btn_search_now);
        // the recommendations below the results may show someone of the same name before the results come
        await(() -> rowWith(search.findViewById(R.id.rv_search_person), name) != null
                && rowWith(search.findViewById(R.id.rv_search_person), name).findViewById(R.id.rv_search_recommend) == null);
        // The matching result row is clicked only once it is not the recommendation block.
        rowWith(search.findViewById(R.id.rv_search_person), name).performClick();
        InviteDetailActivity detail = next(search, InviteDetailActivity.class);
        // The detail screen loads the person's name asynchronously, so it is awaited before
        // returning.
        await(() -> text(detail, R.id.tv_header_name).equals(name));
        return detail;
    }

    /** the person's page, chat */
    static ChatActivity chatWith(MainActivity main, String phone, String name) throws Exception {
        InviteDetailActivity detail = detailOf(main, phone, name);
        // The detail page's chat button opens the chat with this person.
        click(detail, R.id.tv_invite_valuate_chat);
        return next(detail, ChatActivity.class);
    }

    /** the chat's meet button */
    static PreMeetActivity meetScreen(ChatActivity chat, String name) throws Exception {
        click(chat, R.id.tv_chatting_meet);
        PreMeetActivity meet = next(chat, PreMeetActivity.class);
        // The meet screen is returned only after it shows the invitee's name.
        await(() -> text(meet, R.id.tv_header_name).equals(name));
        return meet;
    }

    /** the page's menu, "资料设置" */
    static FriendSetActivity settings(InviteDetailActivity detail) throws Exception {
        // The wallet-detail view in the detail page's toolbar opens the popup menu holding the
        // settings item.
        click(detail, R.id.view_tv_wallet_detail);
        menu("资料设置");
        return next(detail, FriendSetActivity.class);
    }

    /** the time picker: the day so many days ahead, at the hour and minute it offers; returns the day as yyyy-MM-dd */
    static String pickTime(PreMeetActivity meet, int days) throws Exception {
        click(meet, R.id.rl_meet_time);
        TimePickerActivity picker = next(meet, TimePickerActivity.class);
        String day = pickDay(picker, days);
        // The time dialog's OK confirms the day, and back delivers the picker's result to the meet
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_time_ok).performClick();
        back(picker, meet);
        // The meet screen's time row must now contain the chosen day.
        assertTrue(texts(meet.findViewById(R.id.rl_meet_time)).toString().contains(day));
        return day;
    }

    static String pickDay(TimePickerActivity picker, int days) throws Exception {
        MaterialCalendarView calendar = (MaterialCalendarView) picker.findViewById(R.id.mcv_time_calender);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        Calendar today = Calendar.getInstance();
        // Moves forward one month page per month of difference; from November to January of next
        // year it is 1 × 12 + 0 - 10 = 2 moves.
        for (int months = (day.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - today.get(Calendar.MONTH); months > 0; months--) {
            calendar.goToNext();
            // Idling after each move lets the calendar build the new month's day cells before the
            // next move or search.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The day cell is matched by its date, not by its position in the grid.
        View view = dayView(calendar, CalendarDay.from(day));
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The day is formatted in the same yyyy-MM-dd form the callers compare against.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime());
    }

    /** the place list: the nearby place at this row, confirmed; waits for the saved address to be chosen */
    static void pickPlace(PreMeetActivity meet, int row) throws Exception {
        click(meet, R.id.ll_meet_choice);
        PreLocateActivity locate = next(meet, PreLocateActivity.class);
        ListView places = (ListView) locate.findViewById(R.id.lv_locate_list);
        // Waits until the list has more rows than the index, so row is in range.
        await(() -> places.getAdapter().getCount() > row);
        // The row view comes from the adapter, so it exists even if the list has not laid it out.
        places.performItemClick(places.getAdapter().getView(row, null, places), row, row);
        withText(locate.findViewById(R.id.toolbar), locate.getString(R.string.ok)).performClick();
        back(locate, meet);
        ListView addresses = (ListView) meet.findViewById(R.id.lv_meet_address);
        // The meet screen's address list is awaited until it has at least one entry after the
        // place is confirmed.
        await(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() > 0);
    }

    /** the person tab's "my invitations" */
    static MyInvitationActivity invitations(MainActivity main) throws Exception {
        // The person tab is found by the fragment tag PERSON, and its invitation row opens the
        // list.
        main.getSupportFragmentManager().findFragmentByTag("PERSON").getView().findViewById(R.id.rl_person_invitation).performClick();
        return next(main, MyInvitationActivity.class);
    }

    /** the status an invitation list row shows */
    static String state(MyInvitationActivity mine, String rowText) throws Exception {
        // The state is read from the pager's first page only.
        await(() -> rowWith(list(mine, 0), rowText) != null);
        return ((TextView) rowWith(list(mine, 0), rowText).findViewById(R.id.tv_bus_state)).getText().toString();
    }

    static InvitationMeetActivity open(MyInvitationActivity mine, int tab, String rowText) throws Exception {
        await(() -> rowWith(list(mine, tab), rowText) != null);
        rowWith(list(mine, tab), rowText).performClick();
        return next(mine, InvitationMeetActivity.class);
    }

    /**
     * Returns the list in the pager's page at this index, or null while that page's fragment has
     * no view; rowWith then returns null, so callers keep waiting.
     */
    static View list(MyInvitationActivity mine, int tab) {
        ViewPager pager = (ViewPager) mine.findViewById(R.id.vp_my_invitation);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView() == null ? null : page.getView().findViewById(R.id.rv_invitation_my_list);
    }

    // ---- what happens on the other user's phone, and test plumbing ----

    /** registers a phone and fills in its profile */
    static String person(String nickname, String... fields) throws Exception {
        String phone = newPhone();
        register(phone, PASSWORD);
        FormBody.Builder form = new FormBody.Builder().add("nickname", nickname);
        // Fields come as name, value pairs; with an odd count the last name has no value and is
        // skipped, as i + 1 must stay below the length.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        signed(phone, "user/edit", form.build());
        return phone;
    }

    /** an invitation sent from a's phone to b for tomorrow at the place */
    static String invite(String a, String b, String place) throws Exception {
        // The place is saved as an address first, because the invitation refers to it by the id
        // the backend returns.
        String address = JSON.parseObject(signed(a, "interview/add-address", new FormBody.Builder().add("detail", place)
                .add("latitude", "30.27").add("longitude", "120.16").build())).getJSONObject("data").getString("id");
        // The time is now in seconds plus 86400, one day ahead; the invitation's id is returned so
        // tests can act on it.
        return JSON.parseObject(signed(a, "interview/interview", new FormBody.Builder().add("to_uid", idOf(b)).add("address_id", address)
                .add("time", String.valueOf(System.currentTimeMillis() / 1000 + 86400)).add("remark", "").add("send_msg", "1").build()))
                .getJSONObject("data").getString("id");
    }

    static String idOf(String phone) throws Exception {
        // Reads the account's backend id from its user info.
        return JSON.parseObject(signed(phone, "user/info", null)).getJSONObject("data").getString("id");
    }

    static String signed(String phone, String route, FormBody body) throws Exception {
        // Each call logs in again with the shared password and uses the new token, so it can act
        // as any account without the app's session.
        String token = JSON.parseObject(call("user/login", new FormBody.Builder().add("username", phone).add("password", PASSWORD).build()))
                .getJSONObject("data").getString("access_token");
        Request.Builder request = new Request.Builder().url(SERVER + route).header("X-Access-Token", token);
        // Without a body the request stays a GET; with one it becomes a POST.
        if (body != null) {
            request.post(body);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** hands the result of a finished screen back to the screen that asked for it */
    static void back(Activity child, Activity parent) {
        // The child must already be finishing, so results are passed only for screens that have
        // closed.
        assertTrue(child.isFinishing());
        Intent request = child.getIntent();
        // The parent receives the child's start intent with its result code and data, then the
        // main looper runs what that triggers.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void menu(String item) {
        // The latest popup shown in the app is taken to be the menu just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        View view = withText(popup.getContentView(), item);
        // The failure message is the item text that was not found.
        assertNotNull(item, view);
        view.performClick();
    }

    /**
     * Reads a TextView's text by id from the activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** the row of a list showing the text, after laying the list out */
    static View rowWith(View list, String text) {
        if (list == null) {
            return null;
        }
        // Lays the list out 1080 pixels wide and at most 4000 high, so rows that fit within that
        // height exist as children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            // A row's texts are joined with "|" and searched for the text; an empty text matches
            // the first row.
            if (String.join("|", texts(group.getChildAt(i))).contains(text)) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches depth-first for the first TextView whose whole text equals this text; null if none.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the text of every TextView in the tree, parent before children, in child order.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** the calendar's cell of the day (the library's DayView keeps its date privately) */
    static View dayView(View view, CalendarDay day) throws Exception {
        // Cells are found by their class's simple name, and the date is read from their private
        // date field by reflection.
        if (view.getClass().getSimpleName().equals("DayView")) {
            Field date = view.getClass().getDeclaredField("date");
            date.setAccessible(true);
            // A cell with another date returns null without searching further down.
            return day.equals(date.get(view)) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayView(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
