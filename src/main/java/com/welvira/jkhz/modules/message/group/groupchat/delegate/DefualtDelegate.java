/*
 * Renders system hint rows in a group chat, which are the rows whose message type is empty.
 * convert reads the item's group type. For a welcome notice it joins the new members' names into
 * one line, and for a manager notice it shows the item's value. For any other non-empty group type
 * it hides the hint. The text is cleared at the start of each bind, so text from an earlier bind
 * of the same view does not carry over.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description: 群聊的提示消息
 */
public class DefualtDelegate extends BaseReceiveDelegate {
    private TextView textView;
    private Pattern mPattern;
    private Matcher mMatcher;


    public DefualtDelegate(List<GroupMemberListBean.ListBean> mDatas, String messageType) {
        super(mDatas, messageType);
    }

    @Override
    public boolean isForViewType(GroupCustomMessageBoy item, int position) {
        // super is called only to cache the item and its sender. Its result is ignored, so any
        // item with an empty type matches, whoever sent it.
        super.isForViewType(item, position);
        return TextUtils.isEmpty(mCustomMessageBoy.getType());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_defualt;
    }

    @Override
    public void convert(ViewHolder holder, final GroupCustomMessageBoy item, final int position) {

        textView = holder.getView(R.id.tv_hint_system);
        // When the group type is empty nothing further runs, so the view stays blank and its
        // visibility is unchanged.
        textView.setText("");
        //群聊类型不为空
        if (!TextUtils.isEmpty(item.getGroupType())) {
            switch (item.getGroupType()) {
                case "welcome_join":
                    welcomeNewMember(item);
                    break;
                case "set_manager":
                    // An empty value leaves the cleared text and the current visibility as they
                    // are.
                    if (!TextUtils.isEmpty(item.getValue())) {
                        textView.setText(item.getValue());
                        textView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    textView.setText("");
                    textView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * 欢迎新成员
     */
    private void welcomeNewMember(GroupCustomMessageBoy item) {
        // With a null or empty list nothing is shown beyond the text that convert already cleared.
        if (item.getUserImChat() == null ||
                item.getUserImChat().size() <= 0) {
            return;
        }
        // find() matches any run of 16 to 20 letters or digits anywhere in a name, and such names
        // are left out of the greeting.
        mPattern = Pattern.compile("[a-zA-Z0-9\\d]{16,20}");
        textView.setVisibility(View.VISIBLE);
        ArrayList<String> userImChat = item.getUserImChat();
        StringBuffer sb = new StringBuffer();
        sb.append("欢迎新成员");
        int len = userImChat.size();
        for (int i = 0; i < len; i++) {
            //检测name是否含16-20位字母数字串
            String name = userImChat.get(i);

            mMatcher = mPattern.matcher(name);
            boolean isMatcher = mMatcher.find();
            //如果是，就赋空值
            if (isMatcher) {
                name = "";
            }

            // Each kept name except the last is followed by "、", and blanked names add nothing.
            // For example, ["Amy", a 20-character letter-digit string, "Bob"] gives
            // 欢迎新成员Amy、Bob加入该群.
            if (i == len - 1) {
                sb.append(TextUtils.isEmpty(name) ? "" : name);
            } else {
                sb.append((TextUtils.isEmpty(name) ? "" : name) + (TextUtils.isEmpty(name) ? "" : "、"));
            }
        }
        sb.append("加入该群");
        String userName = sb.toString();
        textView.setText(userName);
    }
}
