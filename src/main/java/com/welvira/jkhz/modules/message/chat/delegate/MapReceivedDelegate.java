/*
 * Renders a received location message in the chat list. isForViewType claims "address" messages
 * whose wrapped message author is not the logged-in IM account. convert shows a timestamp when the
 * gap to the previous entry in the shared ChatActivity.mMessages list is large enough, then
 * forwards taps on the map container to the adapter's listener.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.SharePrefUtils;

/**
 * 接收地图消息的代理类
 */
public class MapReceivedDelegate implements ItemViewDelegate<CustomMessageBody> {

    private final String TAG = getClass().getSimpleName();
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;

    public MapReceivedDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_receive_map;
    }

    @Override
    public boolean isForViewType(CustomMessageBody ywMessage, int position) {
        // Unlike the meet and phone delegates, this checks the sender through the wrapped
        // message's author id rather than getFrom.
        return TextUtils.equals("address", ywMessage.getType()) &&
                !TextUtils.equals(ywMessage.getYWMessage().getAuthorUserId(),
                        SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public void convert(final ViewHolder holder, final CustomMessageBody ywMessage, int position) {

        // Copied to a final local because the anonymous click listener must capture it and the
        // parameter is not final.
        final int pos = position;

        long last_message_time = 0;
        // Position 1 has no previous message, so the previous time stays 0 and any positive
        // message time shows the label; otherwise position - 2 is the previous message's index.
        if (position == 1){
            last_message_time = 0;
        }else {
            last_message_time = ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        }
        long messageTime = ywMessage.getYWMessage().getTime();

        // 与上一条消息相隔较久时才显示时间
        final TextView tvTime = holder.getView(R.id.tv_chat_time);
        // Example: a previous time of 1000 and a current time of 1400 give 400 > 300, so the label
        // shows; 1200 gives 200 and hides it.
        if (messageTime - last_message_time > 300) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(FormatTimeUtil.getDistanceTime(messageTime));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_chat_content, "他在: "+ywMessage.getName());

        View view = holder.getView(R.id.ll_map_me_container);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 9 identifies this control to the listener; pos - 1 turns the adapter
                // position into the index in mMessages.
                mOnItemClickListener.onClick(v, 9, pos - 1);
            }
        });
    }
}
