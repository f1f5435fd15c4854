/*
 * Shows a full-screen popup for one red packet taken from a chat message, and lets the user open
 * it. The constructor stores the packet id, the sender's IM id and name, and the status, then
 * binds the views and wires the click handlers. The caller then passes the message body through
 * setBody, which fills in the avatar, name and hint, and finally calls show. Tapping the open
 * button plays an animation and sends a getRedPacket request for the stored id. On success the
 * popup opens the detail screen, sends a claim notice through the hosting chat activity and
 * dismisses; on failure it only dismisses.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.modules.message.other.RedPacketDetailActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * All on-screen state is driven by the status and by whichever message body setBody last supplied.
 */
public class ChatGetRedPacketWindow extends PopupWindow {
    private Context context;
    private GroupCustomMessageBoy groupCustomMessageBoy;
    private CustomMessageBody customMessageBody;
    private String red_packet_id;
    private View root;
    private String sendRedPacketImID;
    private String sendRedPacketName;
    /**
     * Read by setData to pick the hint text and which controls appear, and by show, which does
     * nothing while it is 1.
     */
    private int redPacketStatus = 1;

    @BindView(R.id.iv_head)
    RoundImageView iv_head;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_detail)
    TextView tv_detail;
    @BindView(R.id.iv_open_red_packet)
    View iv_open_red_packet;
    @BindView(R.id.view_01)
    View view_01;

    /**
     * @param context
     * @param root
     * @param redPacketId
     * @param sendRedPacketImID
     * @param sendRedPacketName
     * @param redPacketStatus   0:待领取  1:不弹出 2:已被领完 3:过期
     */
    public ChatGetRedPacketWindow(final Context context, View root, String redPacketId, String sendRedPacketImID, String sendRedPacketName, int redPacketStatus) {
        this.context = context;
        this.red_packet_id = redPacketId;
        this.root = root;
        this.sendRedPacketImID = sendRedPacketImID;
        this.sendRedPacketName = sendRedPacketName;
        this.redPacketStatus = redPacketStatus;

        // initView must run first because ButterKnife.bind fills the view fields that setData and
        // setListener touch; at this point both bodies are still null, so setData only resets the
        // controls to their closed state.
        initView();
        setData();
        setListener();
    }

    /**
     * Either body may be null. If both are given the P2P branch of setData runs second and
     * overwrites the avatar, hint and name set by the group branch.
     */
    public void setBody(GroupCustomMessageBoy groupCustomMessageBoy, CustomMessageBody customMessageBody) {
        this.groupCustomMessageBoy = groupCustomMessageBoy;
        this.customMessageBody = customMessageBody;
        setData();
    }

    private void setData() {
        // Resetting first hides the detail link and divider and removes the open button, so each
        // status below only switches on what it needs; for example, group status 2 ends with the
        // detail link shown and the open button gone.
        setState(false);
        if (groupCustomMessageBoy != null) {
            Glide.with(context)
                    .load(groupCustomMessageBoy.getHead())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(iv_head);

            String redPacketMessage = groupCustomMessageBoy.getMessage();
            // Statuses 2 and 3 replace the sender's own message with fixed text; statuses 0 and 1
            // keep the message from the body.
            if (2 == redPacketStatus) {
                redPacketMessage = "手慢了,红包派完了";
            } else if (3 == redPacketStatus) {
                redPacketMessage = "红包已过期，如已领取可在我的红包中查看";
            }
            tv_hint.setText(redPacketMessage);
            tv_name.setText(groupCustomMessageBoy.getName());

            // In the group branch statuses 0 and 1 make the open button visible, while 2 and 3
            // leave it removed by the reset above.
            if (1 == redPacketStatus) {
                iv_open_red_packet.setVisibility(View.VISIBLE);
            }

            // Only group status 2 turns on the detail link; no other status or branch makes it
            // clickable.
            if (2 == redPacketStatus) {
                setState(true);
            }

            if (redPacketStatus == 0) {
                iv_open_red_packet.setVisibility(View.VISIBLE);
            }
        }

        if (customMessageBody != null) {
            // The P2P avatar comes from the thumbnail of ChatActivity.mChatUrl rather than from
            // the body. It is loaded as a bitmap with a 0.1 thumbnail and a placeholder, and is
            // set in the callback.
            Glide.with(MyApplication.myApplication).load(BitmapUtils.getThumbnail(ChatActivity.mChatUrl)).asBitmap().
                    thumbnail(0.1f).placeholder(R.drawable.default_icon_bg).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    iv_head.setImageBitmap(resource);
                }
            });
            // For P2P only status 3 replaces the hint and only status 0 shows the open button;
            // status 2 keeps the sender's message and leaves the detail link hidden.
            tv_hint.setText(redPacketStatus == 3 ? "红包已过期，如已领取可在我的红包中查看" : customMessageBody.getMessage());
            if (redPacketStatus == 0) {
                iv_open_red_packet.setVisibility(View.VISIBLE);
            }

            tv_name.setText(customMessageBody.getName());
        }
    }


    /**
     * false hides the link and divider as INVISIBLE, so they keep their layout space, and removes
     * the open button as GONE; true shows the link and divider but never touches the open button.
     */
    private void setState(boolean open) {
        tv_detail.setClickable(open);
        if (!open) {
            tv_detail.setVisibility(View.INVISIBLE);
            view_01.setVisibility(View.INVISIBLE);
            iv_open_red_packet.setVisibility(View.GONE);
        } else {
            tv_detail.setVisibility(View.VISIBLE);
            view_01.setVisibility(View.VISIBLE);
        }
    }

    protected void setListener() {
        iv_close.setOnClickListener(v -> dismiss());

        RxView.clicks(iv_open_red_packet)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {

                    // The background is replaced by the animation drawable on each tap, and it is
                    // started only if it is not already running.
                    iv_open_red_packet.setBackgroundResource(R.drawable.get_red_packet_anim);
                    final AnimationDrawable animationDrawable = (AnimationDrawable) iv_open_red_packet.getBackground();

                    if (animationDrawable != null && !animationDrawable.isRunning())
                        animationDrawable.start();

                    HttpManager httpManager = new HttpManager(context, new SimpleHttpOnNextListener() {

                        @Override
                        public void onNext(String model, String method) {
                            try {
                                Intent intent = new Intent(context, RedPacketDetailActivity.class);
                                intent.putExtra("red_packet_id", red_packet_id);
                                // The detail screen is started first. The claim notice then goes
                                // out through the send helper of whichever chat activity hosts the
                                // popup; a context of any other type sends no notice.
                                context.startActivity(intent);

                                //群聊
                                if (context instanceof GroupChatActivity) {
                                    ((GroupChatActivity) context).sendMessageHelper.sendGetRedPacketHit(red_packet_id, sendRedPacketImID, sendRedPacketName);
                                }
                                //单聊
                                else if (context instanceof ChatActivity) {
                                    ((ChatActivity) context).mSendMessageHelper.sendP2PGetRedPacket(red_packet_id, sendRedPacketImID, sendRedPacketName);
                                }

                                if (animationDrawable != null) {
                                    animationDrawable.stop();
                                    // After the animation stops, the button is removed and the
                                    // drawable is left on frame 1.
                                    iv_open_red_packet.setVisibility(View.GONE);
                                    animationDrawable.selectDrawable(1);
                                }

                                dismiss();

                            } catch (Exception e) {
                                // An exception in any step above still ends with the popup
                                // dismissed.
                                e.printStackTrace();
                                dismiss();
                            }
                        }

                        @Override
                        public void onError(Object e) {
                            // On failure no detail screen is opened and no notice is sent; the
                            // popup closes and the animation is reset as on success.
                            dismiss();

                            if (animationDrawable != null) {
                                animationDrawable.stop();
                                iv_open_red_packet.setVisibility(View.GONE);
                                animationDrawable.selectDrawable(1);
                            }
                        }
                    });

                    BaseApi baseApi = new BaseApi() {
                        @Override
                        public Observable getObservable(HttpService methods) {
                            return methods.getRedPacket(red_packet_id);
                        }
                    };
                    // The request is built from the stored red_packet_id, with its progress flag
                    // turned off.
                    baseApi.setShowProgress(false);
                    httpManager.doHttpActivityDealWithNo(baseApi);

                });

        // Opens the detail screen without sending a claim request. It only responds after
        // setState(true), that is for group status 2.
        tv_detail.setOnClickListener(v -> {
            Intent intent = new Intent(context, RedPacketDetailActivity.class);
            intent.putExtra("red_packet_id", red_packet_id);
            context.startActivity(intent);
            dismiss();
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.window_chat_get_red_packet, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // The popup covers the whole screen. The background 0xb0000000 is black at alpha 0xb0 (176
        // of 255), which shades the chat behind the content.
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    public void show(RecyclerView rv_chat_list) {
        // Status 1 returns without showing anything; every other status is shown centred over the
        // given list.
        if (redPacketStatus == 1)
            return;
        showAtLocation(rv_chat_list, Gravity.CENTER, 0, 0);
    }
}
