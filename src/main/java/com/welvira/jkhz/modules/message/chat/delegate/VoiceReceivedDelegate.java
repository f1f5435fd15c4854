/*
 * Binds a voice message sent by someone other than the logged-in account to one chat row. convert
 * compares the message's time with the previous entry in the shared ChatActivity.mMessages list to
 * toggle the time header. It also loads the peer's avatar, widens the bubble by clip length and
 * routes taps to the listener given in the constructor. A long press opens a ChatWindow whose
 * refresh callback deletes the entry from mMessages and tells the activity.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/*
 * ChatActivity 接受的语音
 * */
public class VoiceReceivedDelegate implements ItemViewDelegate<CustomMessageBody> {
    private View view_item_others_anim = null;
    private Context mContext;
    private final String TAG = getClass().getSimpleName();
    /**
     * Tap codes 201 (avatar) and 7 (bubble) tell the listener which view was hit, and the index
     * passed is position - 1.
     */
    private MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener;
    private ChatActivity activity;
    private ChatWindow mChatWindow;

    public VoiceReceivedDelegate(Context context, MultiItemTypeAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_receive_voice;
    }

    /**
     * Matches "sound" items whose author differs from the stored IM account; VoiceSendDelegate
     * tests the equal case, so the two never both claim an item.
     */
    @Override
    public boolean isForViewType(CustomMessageBody item, int position) {
        return TextUtils.equals("sound", item.getType()) && !TextUtils.equals(
                item.getYWMessage().getAuthorUserId(), SharePrefUtils.getInstance().getIm_Account());
    }

    @Override
    public void convert(ViewHolder holder, final CustomMessageBody item, final int position) {
        activity = (ChatActivity) holder.getConvertView().getContext();
        final ImageView photo = holder.getView(R.id.iv_chat_other);
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 201, position - 1);
            }
        });
        // Adapter positions run one ahead of mMessages, so position - 2 is the previous message;
        // at position 1 the 0 makes the header show for any time above 300.
        long lastMessageTime = (position == 1) ? 0 : ChatActivity.mMessages.get(position - 2).getYWMessage().getTime();
        long time = item.getYWMessage().getTime();

        TextView tvTime = holder.getView(R.id.tv_chat_time);
        // The header appears only when the gap exceeds 300 in getTime() units.
        if (time - lastMessageTime > 5 * 60) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(FormatTimeUtil.getDistanceTime(time));
        } else {
            tvTime.setVisibility(View.GONE);
        }

        Glide.with(MyApplication.myApplication).load(BitmapUtils.getThumbnail(ChatActivity.mChatUrl)).asBitmap().thumbnail(0.1f)
                .placeholder(R.drawable.default_icon_bg).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                photo.setImageBitmap(resource);
            }
        });

        FrameLayout view = holder.getView(R.id.fl_item_container);
        final TextView tv_item_others_anim = holder.getView(R.id.tv_item_others_anim);

        setLeftDrawable(tv_item_others_anim);
        tv_item_others_anim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(v, 7, position - 1);
            }
        });
        ViewGroup.LayoutParams setLength = tv_item_others_anim.getLayoutParams();
        // Width starts at 60 dp and adds 6 dp per second for seconds 4–10, 4 dp for 11–30 and 2 dp
        // for 31–60, then stops, topping out near 242 dp. A 15-second clip gives 60 + 42 + 16 =
        // 118 dp, and zero seconds keeps 60 dp.
        int oringinWidth = DensityUtils.dip2px(mContext, 60);
        // Integer.valueOf throws on a non-numeric duration.
        int second = Integer.valueOf(item.getTime());
        for (int k = 0; k < second; k++) {
            if (k > 3 && k <= 10) {
                oringinWidth += DensityUtils.dip2px(mContext, 6); // 增加长度
            } else if (k > 10 && k <= 30) {
                oringinWidth += DensityUtils.dip2px(mContext, 4);
            } else if (k > 30 && k <= 60) {
                oringinWidth += DensityUtils.dip2px(mContext, 2);
            } else if (k > 60) {
                break;
            }
        }
        setLength.width = oringinWidth;
        tv_item_others_anim.setLayoutParams(setLength);
        holder.setText(R.id.tv_chat_voice_time, item.getTime());
        // Returning true consumes the press so the click handler does not also fire.
        holder.getView(R.id.tv_item_others_anim).setOnLongClickListener(v -> {
            if (null != activity) {
                mChatWindow = new ChatWindow(activity, activity.emoji_keyboard, item, null,
                        ChatWindow.ValueType.P2P, 1);
                mChatWindow.setOnRefreshMessageListener(message -> {
                    ChatActivity.mMessages.remove(position - 1);
                    activity.notifyData(position - 1);
                });
                mChatWindow.show();
            }
            return true;
        });
    }

    /**
     * 语音 item 图片位置
     */
    private void setLeftDrawable(TextView textView) {
        // Index 0 is the left drawable, which the layout must provide; bounds are set before
        // setCompoundDrawables because that call keeps existing bounds instead of using the
        // intrinsic size.
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[0].setBounds(0, 0, DensityUtils.dip2px(textView.getContext(), 20),
                DensityUtils.dip2px(textView.getContext(), 25));
        textView.setCompoundDrawables(drawables[0], null, null, null);
    }
}
