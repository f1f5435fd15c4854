/*
 * Displays share messages sent by other members. isForViewType claims a row when its type is one
 * of four share kinds and its author differs from the logged-in IM account, and it stores the
 * message in mCustomMessageBoy, which convert then reads for picture, title and content. Taps are
 * forwarded to itemListener with code 1 and long presses open the popup.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.bean.GroupMemberListBean;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.message.SendMessageHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ReciveShareDelegate extends BaseReceiveDelegate {
    public ReciveShareDelegate(List<GroupMemberListBean.ListBean> users, String messageType) {
        super(users, messageType);
    }

    @Override
    public boolean isForViewType(GroupCustomMessageBoy messageBoy, int position) {
        // convert relies on this assignment, so it sees whichever message was checked here last.
        mCustomMessageBoy = messageBoy;
        return (TextUtils.equals("share_card", mCustomMessageBoy.getType())
                || TextUtils.equals("share_momment", mCustomMessageBoy.getType())
                || TextUtils.equals("share_business", mCustomMessageBoy.getType())
                || TextUtils.equals("share_note", mCustomMessageBoy.getType()))
                && !TextUtils.equals(messageBoy.getmMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_receive_share;
    }

    @Override
    public void convert(final ViewHolder holder, final GroupCustomMessageBoy messageBoy, final int position) {
        mUserData = SendMessageHelper.selectMessageUser(mDatas, messageBoy.getmMessage());
        setTime(holder, messageBoy.getmMessage(), position);
        try {
            // Images load center-cropped, with both source and transformed results kept in the
            // disk cache.
            Glide.with(holder.getConvertView().getContext()).load(mCustomMessageBoy.getPic()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) holder.getView(R.id.iv_chat_content));
            // An empty picture URL hides the image view instead of leaving a blank area.
            ViewUtils.visibility(!TextUtils.isEmpty(mCustomMessageBoy.getPic()), holder.getView(R.id.iv_chat_content));
            TextView tv_chat_title = holder.getView(R.id.tv_chat_title);
            // Clearing first keeps a recycled row from showing an earlier message's title.
            tv_chat_title.setText("");
            if (TextUtils.equals("card", mCustomMessageBoy.getType())) {
                tv_chat_title.setVisibility(View.GONE);
            } else {
                tv_chat_title.setVisibility(View.VISIBLE);
                tv_chat_title.setText(mCustomMessageBoy.getTitle());
            }
            holder.setText(R.id.tv_chat_content, mCustomMessageBoy.getContent());
            // Any exception in this block is swallowed, so a failure above skips this click
            // listener and the remaining text updates for the row.
            holder.getView(R.id.ll_card_other_container).setOnClickListener(v -> itemListener.onChatItem(position, 1));
        } catch (Exception e) {
        }
        // Set outside the try, so the long press still works when rendering above fails.
        holder.getView(R.id.ll_card_other_container).setOnLongClickListener(v -> {
            showPopup(holder.getConvertView().getContext(), messageBoy, position);
            return true;
        });

    }
}
