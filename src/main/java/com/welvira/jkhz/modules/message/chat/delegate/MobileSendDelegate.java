/*
 * Renders chat rows for phone-number exchange requests sent by the current user. isForViewType
 * claims messages of type "exchange-tel" whose sender equals the stored IM account, and convert
 * fills the row's text and phone icon from the message status. The number shown once the exchange
 * is accepted comes from setMobile, which must be called before binding for the text to include
 * it.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.text.TextUtils;
import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.ChatHeaderBean;
import com.welvira.jkhz.modules.message.bean.ChatHeaderBean2;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

/**
 * 类描述：手机号
 */
public class MobileSendDelegate implements ItemViewDelegate<CustomMessageBody> {
    private final String TAG = getClass().getSimpleName();

    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    private ChatHeaderBean mHeaderBean1;
    private ChatHeaderBean2 mHeaderBean2;

    public MobileSendDelegate(MultiItemTypeAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    /**
     * Starts empty, so an accepted row bound before setMobile shows the label with no number; one
     * value serves every row this instance binds.
     */
    private String mMobile = "";
    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }
    @Override
    public int getItemViewLayoutId() {
    return R.layout.chat_item_send_mobile;
    }

    @Override
    public boolean isForViewType(CustomMessageBody ywMessage, int position) {
        // Logs the same condition the next line returns, so the test and its preference lookup run
        // twice per call.
        LogUtils.i("MobileSendDelegate","======45========= position : "+position+" ========= "+(TextUtils.equals("exchange-tel",ywMessage.getType())&&TextUtils.equals(ywMessage.getFrom(), SharePrefUtils.getInstance().getIm_Account())));
        return TextUtils.equals("exchange-tel",ywMessage.getType())&&TextUtils.equals(ywMessage.getFrom(), SharePrefUtils.getInstance().getIm_Account());


    }

    /**
     * Each known status sets both the text and the icon visibility, so a recycled row does not
     * keep the other state; a status outside "0", "1" and "2" changes neither, leaving whatever
     * the view last held.
     */
    @Override
    public void convert(ViewHolder holder, CustomMessageBody ywMessage, int position) {

        //交换手机号状态 ,"0"为默认状态 "1"同意  "2" 拒绝
        if (TextUtils.equals("0",ywMessage.getStatus())) {
            holder.setText(R.id.tv_chat_content,"请求交换电话已发送!");
            holder.getView(R.id.iv_chat_mobile).setVisibility(View.GONE);
        } else if (TextUtils.equals("1",ywMessage.getStatus())){
            holder.getView(R.id.iv_chat_mobile).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_chat_content,ChatActivity.mChatNickName+" "+"电话号码: "+mMobile);
        } else if (TextUtils.equals("2",ywMessage.getStatus())){
            holder.setText(R.id.tv_chat_content,"您拒绝了手机号的交换请求");
            holder.getView(R.id.iv_chat_mobile).setVisibility(View.GONE);
        }

    }
}
