/*
 * Shows a popup list of actions for one chat message, either group (TRIBE) or one-to-one (P2P).
 * The constructor unpacks the message content to build the list: delete always, revoke for the
 * user's own messages, and copy for non-empty text. It then builds a ListView, fills it, and
 * attaches a click handler that maps each row position to an action on the hosting activity's send
 * helper. show calls LightUtlis.lightOff and centres the popup over root, and every dismissal
 * calls lightOn. The context must be an Activity, and specifically a GroupChatActivity for TRIBE
 * or a ChatActivity for P2P, because the actions cast it.
 */
package com.welvira.jkhz.define.popup;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.adapter.DefaultListViewAdapter;
import com.welvira.jkhz.manager.GroupChatMessageManager;
import com.welvira.jkhz.modules.message.MessageManager;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LightUtlis;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息操作弹窗：删除、撤回（自己发的）、复制（仅文本消息）
 */
public class ChatWindow extends PopupWindow {

    /**
     * Optional. It is notified only after a delete, never after a revoke or a copy.
     */
    private onRefreshMessageListener listener;

    private GroupCustomMessageBoy messageBoy;
    private CustomMessageBody mCustomMessageBody;
    private GroupCustomMessageBoy mGroupCustomMessageBoy;
    private CustomMessageBody mMessageBody;
    private List<String> mArrayList;
    /**
     * The clipboard field and both unpack managers are static, so every ChatWindow shares them.
     */
    private static ClipboardManager cmb;
    private Context context;
    private ListView mListView;

    private final WindowManager mWindowManager;
    private final int mWidth;

    private static GroupChatMessageManager groupMessageManager = new GroupChatMessageManager();
    private static MessageManager manager = new MessageManager();

    private View root;
    /**
     * Stays empty unless the unpacked message has type "text" and a non-empty value.
     */
    private String copyText = "";   //复制的文本
    private ValueType mValueType;
    /**
     * Decides whether the revoke row is added and what position 1 means in the click handler.
     */
    private int whySend;  //0 自己发的  1为别人发的

    /**
     * @param context
     * @param customMessageBody P2P消息
     * @param groupMessageBoy   群聊消息
     * @param valueType         类型
     * @param whySend           0 自己发的  1为别人发的
     */
    public ChatWindow(final Context context, View root, CustomMessageBody customMessageBody, GroupCustomMessageBoy groupMessageBoy, ValueType valueType, int whySend) {
        this.context = context;
        this.root = root;
        this.whySend = whySend;
        mValueType = valueType;
        // The display width is read once here and used by init to size the popup.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWidth = mWindowManager.getDefaultDisplay().getWidth();

        messageBoy = groupMessageBoy;
        mCustomMessageBody = customMessageBody;
        // If both bodies are given, the group body wins. If both are null, no item list is built
        // and no click handler is attached.
        if (groupMessageBoy != null) {
            initData(groupMessageBoy.getmMessage(), valueType, whySend);
        } else if (customMessageBody != null) {
            initData(customMessageBody.getYWMessage(), valueType, whySend);
        }
        init();
        setData();
        if (groupMessageBoy != null) {
            setListener(groupMessageBoy.getmMessage());
        } else if (customMessageBody != null) {
            setListener(customMessageBody.getYWMessage());
        }
    }

    /**
     * The row order is fixed: delete at 0, revoke at 1 for the user's own messages, and copy last.
     * For example, own text gives [delete, revoke, copy], someone else's text gives [delete,
     * copy], and someone else's non-text gives [delete].
     */
    private void initData(YWMessage message, ValueType valueType, int whySend) {
        mArrayList = new ArrayList<>();
        mArrayList.add("删除");
        if (whySend == 0)    //自己发的
        {
            mArrayList.add("撤回");
        }
        if (valueType == ValueType.TRIBE) {
            // valueType alone picks which manager unpacks the raw content, whichever body was
            // passed in.
            mGroupCustomMessageBoy = groupMessageManager.unpack(message.getMessageBody().getContent());

            if (TextUtils.equals("text", mGroupCustomMessageBoy.getType())) {
                if (!TextUtils.isEmpty(mGroupCustomMessageBoy.getValue())) {
                    copyText = mGroupCustomMessageBoy.getValue();
                    mArrayList.add("复制");
                }
            }
        } else if (valueType == ValueType.P2P) {
            mMessageBody = manager.unpack(message.getMessageBody().getContent());

            if (TextUtils.equals("text", mMessageBody.getType())) {
                if (!TextUtils.isEmpty(mMessageBody.getValue())) {
                    copyText = mMessageBody.getValue();
                    mArrayList.add("复制");
                }
            }
        }
    }

    private void setListener(YWMessage message) {
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Positions follow the list from initData. Position 1 means revoke for the user's own
            // messages and copy otherwise, and position 2 exists only for the user's own text
            // messages.
            switch (position) {
                case 0:     //删除消息
                    if (mValueType == ValueType.TRIBE) {
                        ((GroupChatActivity) context).sendMessageHelper.deleteTribeMessage(message);
                    } else if (mValueType == ValueType.P2P) {
                        ((ChatActivity) context).mSendMessageHelper.deleteP2PMessage(message);
                    }
                    if (listener != null) {
                        listener.onRefresh(message);
                    }
                    break;
                case 1:     //撤回或复制

                    if (whySend == 0)     //自己发的
                    {
                        if (mValueType == ValueType.TRIBE) {
                            ((GroupChatActivity) context).sendMessageHelper.revokeTribeMessage(messageBoy, SharePrefUtils.getInstance().getRealName());
                        } else if (mValueType == ValueType.P2P) {
                            ((ChatActivity) context).mSendMessageHelper.revokeP2PMessage(mCustomMessageBody, SharePrefUtils.getInstance().getRealName());
                        }
                    } else {
                        copy(copyText, context);
                    }
                    break;
                case 2:    //复制
                    copy(copyText, context);
                    break;
            }
            LogUtils.i("position : " + position);
            // Every row click ends here, and this dismiss also calls lightOn.
            dismiss();
        });
    }

    /**
     * This method is static, so it works without a window. It trims the text before setting the
     * clip and stores the clipboard manager in the shared static field.
     */
    public static void copy(String content, Context context) {
        cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        Toast.makeText(context, "文本已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    private void setData() {
        DefaultListViewAdapter<String> adapter = new DefaultListViewAdapter<String>(context, mArrayList) {
            @Override
            public View getView(int position, View rootView, ViewGroup parent) {
                // A fresh row is inflated on every call and the recycled view is ignored; the
                // short list keeps this cheap.
                rootView = mInflater.inflate(android.R.layout.simple_list_item_1, null);
                TextView tv_title = (TextView) rootView.findViewById(android.R.id.text1);
                tv_title.setText(mData.get(position));
                return rootView;
            }
        };
        mListView.setFooterDividersEnabled(true);
        mListView.setFocusable(true);
        // Blocking focus on descendants keeps row children from taking focus, so taps reach the
        // list's item click handler.
        mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mListView.setAdapter(adapter);
    }

    /**
     * 初始化布局
     */
    private void init() {
        mListView = new ListView(context);
        mListView.setBackgroundColor(Color.WHITE);
        int dimen = DensityUtils.dip2px(context, 10);
        mListView.setPadding(dimen, 0, dimen, 0);
        setContentView(mListView);
        setFocusable(true);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Integer division runs first, so a 1080 px display gives 360 * 2 = 720, and a 1000 px
        // display gives 333 * 2 = 666 rather than 666.67.
        setWidth(mWidth / 3 * 2);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    public void show() {
        // The cast requires an Activity context; lightOn in dismiss relies on the same cast.
        LightUtlis.lightOff((Activity) context);
        showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    @Override
    public void dismiss() {
        // The popup is closed first and lightOn runs after it, for close-by-tap as well as for row
        // clicks.
        super.dismiss();
        LightUtlis.lightOn((Activity) context);
    }

    /**
     * Selects both the unpack manager and which chat activity the actions cast the context to.
     */
    public enum ValueType {
        TRIBE,
        P2P
    }

    public void setOnRefreshMessageListener(onRefreshMessageListener listener) {
        this.listener = listener;
    }

    public interface onRefreshMessageListener {
        void onRefresh(YWMessage message);
    }
}
