package com.welvira.jkhz;

import android.view.View;

import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.define.SimpleBusdefEmoticonsKeyBoard;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.modules.communication.CommunicationFragment;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.communication.other.IssueCommunicateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.welvira.jkhz.BusinessTest.clickRow;
import static com.welvira.jkhz.BusinessTest.count;
import static com.welvira.jkhz.BusinessTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CommunicationTest extends AppTestSupport {

    @Test
    public void communicationIssuedShowsInTheListAndItsDetailTakesAComment() throws Exception {
        String author = newPhone();
        String reader = newPhone();
        register(author, "secret66");
        register(reader, "secret66");

        View list = communicationTab(login(author, "secret66"));
        IssueCommunicateActivity issue = openIssue(list);
        type(issue, R.id.et_input_content_issue, "大家好，分享一下展会心得");
        send(issue);
        await(() -> toast().equals("发布成功!"));
        await(() -> issue.isFinishing() && find(list, "大家好，分享一下展会心得") != null);

        MainActivity readerMain = login(reader, "secret66");
        View readerList = communicationTab(readerMain);
        await(() -> find(readerList, "大家好，分享一下展会心得") != null);
        clickRow(find(readerList, "大家好，分享一下展会心得"));
        IndustryActivity detail = next(readerMain, IndustryActivity.class);
        await(() -> find(detail.findViewById(android.R.id.content), "大家好，分享一下展会心得") != null);

        click(detail, R.id.ll_item_discuss);
        SimpleBusdefEmoticonsKeyBoard keyboard = (SimpleBusdefEmoticonsKeyBoard) detail.findViewById(R.id.sbek_keyboard_communicate);
        keyboard.getEtChat().setText("说得很好");
        keyboard.getBtnSend().performClick();
        await(() -> "1".equals(count(detail.findViewById(R.id.ll_item_discuss)))
                && find(detail.findViewById(android.R.id.content), "说得很好") != null);
    }

    @Test
    public void issueFormRefusesEmptyAndShortTextAndASecondIssueWithinTheInterval() throws Exception {
        String phone = newPhone();
        register(phone, "secret66");
        View list = communicationTab(login(phone, "secret66"));
        IssueCommunicateActivity issue = openIssue(list);

        send(issue);
        assertEquals("请输入信息或者选择图片...", toast());
        type(issue, R.id.et_input_content_issue, "你好");
        send(issue);
        assertEquals("交流的内容长度6~5000个字!", toast());
        assertFalse(issue.isFinishing());

        type(issue, R.id.et_input_content_issue, "第一条交流的内容");
        send(issue);
        await(() -> issue.isFinishing());
        IssueCommunicateActivity again = openIssue(list);
        type(again, R.id.et_input_content_issue, "第二条交流的内容");
        send(again);
        assertEquals("动态发布时间间隔30秒!", toast());
    }

    /** the communication tab, which the main screen opens on, once it has loaded its list */
    static View communicationTab(MainActivity main) throws Exception {
        CommunicationFragment tab = (CommunicationFragment) main.getSupportFragmentManager().findFragmentByTag("COMMUNICATION");
        await(() -> tab.getView() != null);
        return tab.getView();
    }

    static IssueCommunicateActivity openIssue(View list) throws Exception {
        list.findViewById(R.id.ib_business_issue).performClick();
        return next((android.app.Activity) list.getContext(), IssueCommunicateActivity.class);
    }

    static void send(IssueCommunicateActivity issue) {
        ((ToolbarWithOther) issue.findViewById(R.id.toolbar)).getTv_item_right().performClick();
    }
}
