/*
 * Renders one-line system hints for chat events that have left the default status "0": any
 * "yaoyue" message, and "exchange-tel" messages that came from the other party. convert chooses
 * the wording by sender, type and status, writing the peer's name from ChatActivity.mChatNickName.
 * The phone icon is shown only when the peer accepted a number exchange, and the number itself
 * comes from setMobile.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.text.TextUtils;
import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

/**
 * 类描述：邀约系统消息提示
 */
public class NormalNotifyDelegate implements ItemViewDelegate<CustomMessageBody> {
    private final String TAG = getClass().getSimpleName();


    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_hint;
    }

    @Override
    public boolean isForViewType(CustomMessageBody ywMessage, int position) {
        LogUtils.i("NormalNotifyDelegate","======33========= position : "+position+" ========= "+(!TextUtils.equals("0",ywMessage.getStatus())&&
                 (TextUtils.equals("yaoyue",ywMessage.getType())
                 ||(TextUtils.equals("exchange-tel",ywMessage.getType())&&!TextUtils.equals(ywMessage.getFrom(), SharePrefUtils.getInstance().getIm_Account()))))) ;
         // Own "exchange-tel" messages are left to MobileSendDelegate, whose test claims them
         // regardless of status.
         return !TextUtils.equals("0",ywMessage.getStatus())&&
                 (TextUtils.equals("yaoyue",ywMessage.getType())
                 ||(TextUtils.equals("exchange-tel",ywMessage.getType())&&!TextUtils.equals(ywMessage.getFrom(), SharePrefUtils.getInstance().getIm_Account())));
    }

    /**
     * Shared by every row this instance binds and empty until setMobile is called, so an accepted
     * exchange shows only the label before then.
     */
    private String mMobile = "";
    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }
    @Override
    public void convert(ViewHolder holder, CustomMessageBody ywMessage, int position) {
                // For messages from the current user, status "1" reads as agreement and every
                // other status reaching here reads as refusal; for example, a "yaoyue" message
                // with status "3" shows the refusal text.
                if (TextUtils.equals(ywMessage.getFrom(), SharePrefUtils.getInstance().getIm_Account())) {
                    if (TextUtils.equals("1",ywMessage.getStatus())) {
                        if (TextUtils.equals("yaoyue",ywMessage.getType())){
                            holder.setText(R.id.tv_hint_content, "您同意了邀约邀请");
                        }else {
                            holder.setText(R.id.tv_hint_content, "您同意了手机号的交换请求");
                        }

                    } else {
                        if (TextUtils.equals("yaoyue",ywMessage.getType())) {
                            holder.setText(R.id.tv_hint_content, "您拒绝了邀约邀请");
                        }else {
                            holder.setText(R.id.tv_hint_content, "您拒绝了手机号的交换请求");
                        }
                    }
                } else {
                    String state = ywMessage.getStatus();

                    // Hidden up front so that only an accepted exchange, handled below, shows the
                    // icon; a recycled row would otherwise keep it visible.
                    holder.getView(R.id.iv).setVisibility(View.GONE);
                    switch (ywMessage.getType()){
                        case "yaoyue":


                            // Statuses other than "1", "2" and "3" set no text, so the row keeps
                            // whatever text the view already held.
                            switch (state) {
                                case "1":
                                    //（已接收） 0 1
                                    holder.setText(R.id.tv_hint_content, ChatActivity.mChatNickName+"同意了邀约邀请");
                                    break;
                                case "2":
                                    //（已拒绝） 0 2
                                    holder.setText(R.id.tv_hint_content, ChatActivity.mChatNickName + " 拒绝了邀约邀请");
                                    break;
                                case "3":
                                    //（未接受，取消邀请） 0 3
                                    holder.setText(R.id.tv_hint_content, ChatActivity.mChatNickName + "取消了你的邀请");
                                    break;
                            }
                            break;
                        case "exchange-tel":
                            // Only "1" and "2" are handled; an "exchange-tel" message with any
                            // other status leaves the text unchanged.
                            switch (state) {
                                case "1":
                                    //（已接收） 0 1
                                    holder.getView(R.id.iv).setVisibility(View.VISIBLE);
                                    holder.setText(R.id.tv_hint_content, ChatActivity.mChatNickName+" "+"电话号码: "+mMobile);
                                    break;
                                case "2":
                                    //（已拒绝） 0 2
                                    holder.getView(R.id.iv).setVisibility(View.GONE);
                                    holder.setText(R.id.tv_hint_content, ChatActivity.mChatNickName+"拒绝了您手机号的交换请求");
                                    break;

                            }
                            break;
                        // Any type other than the two above appends the message summary to the
                        // peer's name.
                        default:
                            holder.setText(R.id.tv_hint_content, ChatActivity.mChatNickName + ywMessage.getSummary());
                            break;
                    }
                }
    }

}
