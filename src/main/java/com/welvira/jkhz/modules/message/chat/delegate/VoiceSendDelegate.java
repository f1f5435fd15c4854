/*
 * Binds a voice message authored by the logged-in account to one chat row, mirroring the
 * received-voice delegate with the avatar and icon on the opposite side. convert toggles the time
 * header against the previous entry in ChatActivity.mMessages and loads the user's own photo path
 * from SharePrefUtils. It then widens the bubble by clip length with a log line per step and
 * forwards taps to the constructor's listener. A long press opens a ChatWindow, whose refresh
 * callback deletes this entry from mMessages and calls activity.notifyData with the same index.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.popup.ChatWindow;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/*
 * ChatActivity ,发送语音
 * */
public class VoiceSendDelegate implements ItemViewDelegate<CustomMessageBody> {
    private final String TAG = getClass().getSimpleName();
    private View view_item_chat_anim;
    /**
     * Gets code 200 for avatar taps and 1 for bubble taps, with position - 1 as the item's index
     * in mMessages.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Overwritten on each convert; the long-press lambda reads the field when pressed, so it sees
     * the most recently bound context.
     */
    private ChatActivity activity;
    private ChatWindow mChatWindow;

    public VoiceSendDelegate(MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_send_voice;
    }

    /**
     * Logs the match result, then evaluates the same test again to return it: "sound" items whose
     * author equals the stored IM account.
     */
    @Override
    public boolean isForViewType(CustomMessageBody item, int position) {
        LogUtils.i("SendMessageHelper", "======1386===== " + (TextUtils.equals("sound",
                item.getType()) && TextUtils.equals(item.getYWMessage().getAuthorUserId(),
                SharePrefUtils.getInstance().getIm_Account())));
        return TextUtils.equals("sound", item.getType()) && TextUtils.equals(
                item.getYWMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public void convert(ViewHolder holder, final CustomMessageBody item, final int position) {
        activity = (ChatActivity) holder.getConvertView().getContext();
        final ImageView photo = holder.getView(R.id.iv_chat_mine);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 200, position - 1);
            }
        });
        // position - 1 indexes this item in mMessages, so position - 2 is the one before; position
        // 1 has no predecessor and compares against 0.
        long lastMessageTime = (position == 1) ? 0 : ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        long time = item.getYWMessage().getTime();

        TextView tvTime = holder.getView(R.id.tv_chat_time);
        // Shows the header only for a gap above 300 in getTime() units; closer messages hide it.
        if (time - lastMessageTime > 5 * 60) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(FormatTimeUtil.getDistanceTime(time));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        // Glide is given the application context, so the load is not tied to the activity's
        // lifecycle; the 0.1 thumbnail shows first and the placeholder covers the wait.
        Glide.with(MyApplication.myApplication).load(
                BitmapUtils.getThumbnail(SharePrefUtils.getInstance().getPhotoPath())).asBitmap().thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                photo.setImageBitmap(resource);
            }
        });
        FrameLayout view = holder.getView(R.id.fl_item_container);
        final TextView tv_item_chat_anim = holder.getView(R.id.tv_item_chat_anim);

        setRightDrawable(tv_item_chat_anim);
        tv_item_chat_anim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 1, position - 1);
            }
        });
        ViewGroup.LayoutParams setLength = tv_item_chat_anim.getLayoutParams();
        int oringinWidth = DensityUtils.dip2px(holder.getConvertView().getContext(), 60);// 默认长度
        int second = Integer.valueOf(item.getTime());
        // Seconds 0–3 add nothing, 4–10 add 6 dp, 11–30 add 4 dp and 31–60 add 2 dp, and the loop
        // breaks after that. A 40-second clip gives 60 + 42 + 80 + 9×2 = 200 dp.
        for (int k = 0; k < second; k++) {
            if (k > 3 && k <= 10) {
                oringinWidth += DensityUtils.dip2px(holder.getConvertView().getContext(), 6); // 增加长度
                LogUtils.i("VoiceSendDelegate", "=====11111=====" + oringinWidth);
            } else if (k > 10 && k <= 30) {
                oringinWidth += DensityUtils.dip2px(holder.getConvertView().getContext(), 4);
                LogUtils.i("VoiceSendDelegate", "=====22222=====" + oringinWidth);
            } else if (k > 30 && k <= 60) {
                oringinWidth += DensityUtils.dip2px(holder.getConvertView().getContext(), 2);
                LogUtils.i("VoiceSendDelegate", "=====33333=====" + oringinWidth);
            } else if (k > 60) {
                LogUtils.i("VoiceSendDelegate", "=====44444=====" + oringinWidth);
                break;
            }
        }
        setLength.width = oringinWidth;
        tv_item_chat_anim.setLayoutParams(setLength);
        holder.setText(R.id.tv_chat_voice_time, item.getTime());
        // true marks the long press as handled; the final ChatWindow argument 0 differs from the 1
        // the receiving delegate passes.
        holder.getView(R.id.tv_item_chat_anim).setOnLongClickListener(v -> {
            if (null != activity) {
                mChatWindow = new ChatWindow(activity, activity.emoji_keyboard, item, null,
                        ChatWindow.ValueType.P2P, 0);
                mChatWindow.setOnRefreshMessageListener(new ChatWindow.onRefreshMessageListener() {
                    @Override
                    public void onRefresh(YWMessage message) {
                        ChatActivity.mMessages.remove(position - 1);
                        activity.notifyData(position - 1);
                    }
                });
                mChatWindow.show();
            }
            return true;
        });
    }


    /**
     * 语音 item 图片位置
     */
    private void setRightDrawable(TextView textView) {
        // Index 2 is the right drawable, which the layout must define or setBounds fails. Bounds
        // go on first since setCompoundDrawables applies existing bounds, and the other sides are
        // cleared.
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[2].setBounds(0, 0, DensityUtils.dip2px(textView.getContext(), 20),
                DensityUtils.dip2px(textView.getContext(), 25));
        textView.setCompoundDrawables(null, null, drawables[2], null);
    }

}
