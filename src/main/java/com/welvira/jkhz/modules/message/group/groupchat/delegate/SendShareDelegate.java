/*
 * Shows a card, moment, business or note share that the logged-in user sent in a group chat.
 * isForViewType claims an item only when its type is one of these four share types and its author
 * id matches the stored IM account. It also stores that item in mCustomMessageBoy. convert then
 * fills the layout from the stored item: the user's own avatar, an optional picture, the title and
 * the content. A tap reports action 1, and a long press opens the popup.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

public class SendShareDelegate extends BaseSendDelegate {

    public SendShareDelegate(String type) {
        super(type);
    }

    @Override
    public boolean isForViewType(GroupCustomMessageBoy item, int position) {
        // convert reads this field later, so it shows whichever item this check saw last.
        mCustomMessageBoy = item;
        String type = mCustomMessageBoy.getType();
        return (TextUtils.equals("share_card",type)
                || TextUtils.equals("share_momment",type)
                || TextUtils.equals("share_business",type)
                || TextUtils.equals("share_note",type))
                && TextUtils.equals(item.getmMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_send_share;
    }

    @Override
    public void convert(ViewHolder holder, GroupCustomMessageBoy messageBoy, final int position) {
        LogUtils.i(mCustomMessageBoy.toString());
        setTime(holder, messageBoy.getmMessage(), position);
        // The avatar comes from the locally saved photo path rather than from the message, because
        // every item accepted here was authored by the current user.
        Glide.with(MyApplication.myApplication)
                .load(SharePrefUtils.getInstance().getPhotoPath()).thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .into((RoundImageView) holder.getView(R.id.iv_chat_mine));
        Glide.with(MyApplication.myApplication)
                .load(mCustomMessageBoy.getPic()).thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg)
                .into((ImageView) holder.getView(R.id.iv_chat_content));
        TextView tv_chat_title = holder.getView(R.id.tv_chat_title);
        // The title is cleared first so that a recycled row whose title is hidden does not keep
        // text from an earlier message.
        tv_chat_title.setText("");
        if(TextUtils.equals("card",mCustomMessageBoy.getType())){
            tv_chat_title.setVisibility(View.GONE);
        }else{
            tv_chat_title.setVisibility(View.VISIBLE);
            tv_chat_title.setText(mCustomMessageBoy.getTitle());
        }
        holder.setText(R.id.tv_chat_content, mCustomMessageBoy.getContent());
        // Hides the picture view when the item has no picture URL, for example a note shared
        // without an image.
        ViewUtils.visibility(!TextUtils.isEmpty(mCustomMessageBoy.getPic()),holder.getView(R.id.iv_chat_content));

        holder.getView(R.id.ll_card_container).setOnClickListener(v -> itemListener.onChatItem(position,1));

        holder.getView(R.id.ll_card_container).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showPopup(holder.getConvertView().getContext(), messageBoy, position);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }
}
