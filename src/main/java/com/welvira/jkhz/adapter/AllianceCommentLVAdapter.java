/*
 * Renders the comments on a franchisee post as list rows in two layouts, choosing one per row from
 * the commenter's identity tag, and wires each row to audio playback, liking, replying and
 * deleting. Rows are recycled through view holders kept in each view's tag, and every bind reads
 * the inherited mData list. Likes and deletes go to the server through OKHttpUtils, and on success
 * the adapter edits mData in place. The like path and the long-press delete path then notify the
 * OnReplyListener, which also receives reply requests. Audio playback runs a countdown on the
 * row's time label through the single shared audioTimer field.
 */
package com.welvira.jkhz.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.listener.DefaultDataCallBack;
import com.welvira.jkhz.listener.IDataCallback;
import com.welvira.jkhz.modules.business.bean.DynamicAllianceListBean;
import com.welvira.jkhz.other.AudioTimer;
import com.welvira.jkhz.utils.AudioUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.OKHttpUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.TextViewUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import voice.voice.MediaManager;

/**
 * 加盟商评论列表
 */

public class AllianceCommentLVAdapter extends DefaultListViewAdapter<DynamicAllianceListBean.ListBean.CommentsBean> {

    /**
     * Values returned by getItemViewType. ListView needs them to lie in 0..getViewTypeCount()-1,
     * so they must stay 0 and 1 while the count is 2.
     */
    private static final int WX_USER_COMMENT = 0;
    private static final int DEFAULT_COMMENT = 1;

    /**
     * Set by setOnReplyListener and null until then. It receives reply requests and refresh
     * notices from every row.
     */
    private OnReplyListener listener;
    /**
     * One timer shared by all rows. Each playAudio call replaces it, so the completion callback
     * finishes whichever timer was started last.
     */
    private AudioTimer audioTimer;
    /**
     * Anchor view for Snackbars and for the bottom reply/delete popup. It is also handed to the
     * network callbacks.
     */
    private View root;
    /**
     * A single loading dialog reused by every like request. It is shown in likes and dismissed by
     * the follow-up refresh callback.
     */
    private final Dialog mLoadingDialog;

    public AllianceCommentLVAdapter(Context context, View root, List<DynamicAllianceListBean.ListBean.CommentsBean> mData) {
        super(context, mData);
        mLoadingDialog = CustomDialog.createLoadSuccessDialog(mContext);
        this.root = root;
    }

    @Override
    public int getViewTypeCount() {
        // Two types make ListView keep separate recycle pools. A convertView handed to getView
        // then always carries the holder class of its own layout, which the getTag casts below
        // depend on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An identity tag of exactly "0" picks the WX layout. Any other value, including null
        // (TextUtils.equals tolerates null), picks the default layout.
        return TextUtils.equals("0", mData.get(position).getTag_identity_id()) ? WX_USER_COMMENT : DEFAULT_COMMENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        // getItemViewType only returns these two constants, so one branch always assigns
        // convertView.
        switch (itemViewType) {
            case WX_USER_COMMENT:
                convertView = wxUserComment(position, convertView);
                break;
            case DEFAULT_COMMENT:
                convertView = defaultUserComment(position, convertView);
                break;
        }
        return convertView;
    }

    @NonNull
    private View wxUserComment(int position, View convertView) {
        WXUserViewHolder holder;
        // A fresh view gets its holder stored as the tag, so a recycled view can reuse its bound
        // child views without another lookup.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.business_alliance_wx, null);
            holder = new WXUserViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WXUserViewHolder) convertView.getTag();
        }
        DynamicAllianceListBean.ListBean.CommentsBean commentsBean = mData.get(position);
        // Data and listeners are rebound on every call, because a recycled view still holds
        // listeners that captured an earlier row's bean and position.
        setWxUserData(holder, commentsBean, position);
        setWxUserListener(holder, commentsBean, position);
        return convertView;
    }

    private void setWxUserListener(WXUserViewHolder holder, DynamicAllianceListBean.ListBean.CommentsBean commentsBean, int position) {
        // Each listener captures this bind's holder, bean and position. They are replaced the next
        // time the view is recycled for another row.
        holder.rl_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio(commentsBean.getContent(), holder.iv_audio_off, holder.tv_audio_time);
            }
        });
        holder.ib_bus_dynamicDetail_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likes(commentsBean, holder.ib_bus_dynamicDetail_zan, position);
            }
        });
        /*评论*/

        holder.tv_bus_dynamic_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes nickname, comment id, moment id and to_uid in the same order as the other
                // reply paths in this adapter.
                listener.onReply(commentsBean.getNickname(), commentsBean.getId(), commentsBean.getMoments_id(), commentsBean.getTo_uid());
            }
        });
    }

    private void setWxUserData(WXUserViewHolder holder, DynamicAllianceListBean.ListBean.CommentsBean commentsBean, int position) {
        Glide.with(mContext).load(commentsBean.getAvatar()).centerCrop().into(holder.wx_user_head);
        // For these rows the content field holds the audio URL, from which AudioUtils derives the
        // displayed duration text.
        holder.tv_audio_time.setText(AudioUtils.getTimeStr(commentsBean.getContent()));
        holder.ib_bus_dynamicDetail_zan.setText(commentsBean.getLike_count());
        holder.tv_wx_user.setText(String.format(mContext.getString(R.string.wx_user), commentsBean.getCreated_by()));
        TextViewUtils.setSize(holder.ib_bus_dynamicDetail_zan, mContext);
        // Both branches are needed because a recycled toggle keeps its previous checked state.
        // Only 1 means liked; any other value clears the check.
        if (commentsBean.getIs_like() == 1) {
            holder.ib_bus_dynamicDetail_zan.setChecked(true);
        } else {
            holder.ib_bus_dynamicDetail_zan.setChecked(false);
        }
    }

    private void playAudio(String audioUrl, final ImageView iv_audio_off, final TextView tv_audio_time) {
        // Content without "http:" only shows the audio_transform message. An "https:" URL also
        // lands here, since it does not contain "http:".
        if (!audioUrl.contains("http:")) {
            SnackbarUtils.Short(root, mContext.getString(R.string.audio_transform));
        } else {
            LogUtils.i("audioUrl :" + audioUrl);
            if (!TextUtils.isEmpty(audioUrl)) {
                // Swaps the row's audio icon for the animated GIF while playback runs.
                Glide.with(mContext).load(R.drawable.audio_off_git).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_audio_off);
                // Duration in seconds is the text between the first and second "__". For example,
                // ".../a__15" gives "15", then 15 * 1000 = 15000 ms. A URL without "__", or with a
                // non-numeric segment, throws here.
                String string = audioUrl.split("__")[1];
                // The product is computed in int before widening to long.
                long millisInFuture = Integer.parseInt(string) * 1000;
                // Built with the row's time label, the total length and a one-second interval,
                // then started. It replaces any timer already held in the field.
                audioTimer = new AudioTimer(tv_audio_time, millisInFuture, 1000L);
                audioTimer.start();
                MediaManager.playSound(mContext, Uri.parse(audioUrl), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // Called directly when MediaManager reports the end of playback, on the
                        // timer the field holds at that moment.
                        audioTimer.onFinish();
                    }
                });
            }
        }
    }

    @NonNull
    private View defaultUserComment(int position, View convertView) {
        DefaultViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.business_dynamic_item, null);
            holder = new DefaultViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DefaultViewHolder) convertView.getTag();
        }
        DynamicAllianceListBean.ListBean.CommentsBean commentsBean = mData.get(position);
        // Listener and data binding do not depend on each other, so their order here does not
        // matter.
        setListener(holder, commentsBean, position);
        setData(holder, commentsBean);
        return convertView;
    }

    private void setData(DefaultViewHolder holder, DynamicAllianceListBean.ListBean.CommentsBean commentsBean) {
        Glide.with(mContext).load(commentsBean.getAvatar()).centerCrop().into(holder.circle_bus_img);
        holder.ib_bus_dynamicDetail_zan.setText(commentsBean.getLike_count());
        //用户名与公司及职位间的分割线显示，证件认证标志的显示
        ViewUtils.visibility(!TextUtils.isEmpty(commentsBean.getNickname()), holder.view_divider1, holder.view_divider2);
        holder.tv_bus_name.setText(commentsBean.getNickname());
        ViewUtils.visibility(!TextUtils.isEmpty(commentsBean.getCompany()), holder.tv_bus_company, holder.view_divider2);
        holder.tv_bus_company.setText(commentsBean.getCompany());
        ViewUtils.visibility(!TextUtils.isEmpty(commentsBean.getPosition()), holder.tv_bus_position);
        if (!TextUtils.isEmpty(commentsBean.getPosition())) {
            holder.tv_bus_position.setText(commentsBean.getPosition());
        } else if (!TextUtils.isEmpty(commentsBean.getNickname()) && TextUtils.isEmpty(commentsBean.getCompany())) {
            holder.view_divider1.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(commentsBean.getCompany())) {
            holder.view_divider2.setVisibility(View.GONE);
        }
        holder.tv_bus_role.setText(commentsBean.getTag_identity_name());
        // Verify status "2" shows the badge. INVISIBLE rather than GONE keeps its space in the
        // row.
        holder.tv_bus_approve.setVisibility(TextUtils.equals("2", commentsBean.getVerify_status()) ? View.VISIBLE : View.INVISIBLE);
        //对入驻加盟商评论详情部分做数据的显示——如没有展示，进行隐藏处理
        ViewUtils.visibility(!TextUtils.isEmpty(commentsBean.getTo_name()), holder.tv_bus_dynamic_reply, holder.tv_bus_dynamic_to_name);
        // Type "0" is a text comment whose content is rendered through html2String. Any other type
        // is treated as audio, with the URL in content.
        if (TextUtils.equals(commentsBean.getType(), "0")) {
            ViewUtils.visibility(true, holder.tv_bus_dynamic_detail);
            ViewUtils.visibility(false, holder.rl_audio, holder.tv_bus_dynamic_voice, holder.tv_bus_audio_reply, holder.tv_bus_audio_to_name);
            if (TextUtils.isEmpty(commentsBean.getTo_name())) {
                holder.tv_bus_dynamic_detail.setText(ViewUtils.html2String(holder.tv_bus_dynamic_detail, commentsBean.getContent()));
            } else {
                // The target name gets ": " appended, so it reads as a prefix to the detail text
                // beside it.
                holder.tv_bus_dynamic_to_name.setText(commentsBean.getTo_name() + ": ");
                holder.tv_bus_dynamic_detail.setText(ViewUtils.html2String(holder.tv_bus_dynamic_detail, commentsBean.getContent()));
            }
        } else {
            ViewUtils.visibility(false, holder.tv_bus_dynamic_reply, holder.tv_bus_dynamic_to_name, holder.tv_bus_dynamic_detail);
            ViewUtils.visibility(true, holder.rl_audio, holder.tv_bus_dynamic_voice);
            holder.tv_audio_time.setText(AudioUtils.getTimeStr(commentsBean.getContent()));
            if (!TextUtils.isEmpty(commentsBean.getTo_name())) {
                ViewUtils.visibility(true, holder.tv_bus_audio_reply, holder.tv_bus_audio_to_name);
                holder.tv_bus_audio_to_name.setText(commentsBean.getTo_name());
            } else {
                ViewUtils.visibility(false, holder.tv_bus_audio_reply, holder.tv_bus_audio_to_name);
            }
        }
        //是否被点赞
        if (commentsBean.getIs_like() == 1) {
            holder.ib_bus_dynamicDetail_zan.setChecked(true);
        } else {
            holder.ib_bus_dynamicDetail_zan.setChecked(false);
        }
        // Level shown with an "LV" prefix, for example 3 becomes "LV3".
        holder.tv_bus_dynamic_rank.setText("LV" + commentsBean.getIntegrity_level());
        holder.tv_bus_dynamic_effect.setText(commentsBean.getInfluence());
        TextViewUtils.setSize(holder.ib_bus_dynamicDetail_zan, mContext);
    }

    private void setListener(final DefaultViewHolder holder, final DynamicAllianceListBean.ListBean.CommentsBean commentsBean, int position) {
        // Returning true consumes the long press, so the click listener on the same view does not
        // also fire when the finger lifts.
        holder.tv_bus_dynamic_detail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCopyWindow(holder, commentsBean, position);
                return true;
            }
        });
        holder.tv_bus_dynamic_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReply(commentsBean.getNickname(), commentsBean.getId(), commentsBean.getMoments_id(), commentsBean.getTo_uid());
                }
            }
        });
        // A short tap on the text opens the bottom reply/delete sheet.
        holder.tv_bus_dynamic_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteReplyWindow(commentsBean, position);
            }
        });
        holder.ib_bus_dynamicDetail_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likes(commentsBean, holder.ib_bus_dynamicDetail_zan, position);
            }
        });
        holder.rl_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio(commentsBean.getContent(), holder.iv_audio_off, holder.tv_audio_time);
            }
        });


    }

    private void showDeleteReplyWindow(final DynamicAllianceListBean.ListBean.CommentsBean commentsBean, final int position) {
        View popupWindView = LayoutInflater.from(mContext).inflate(R.layout.dynamic_popupwindows, null);
        TextView tvReply = (TextView) popupWindView.findViewById(R.id.dynamic_popupwindows_answer);
        TextView tvDelete = (TextView) popupWindView.findViewById(R.id.dynamic_popupwindows_delete);
        TextView tvCancle = (TextView) popupWindView.findViewById(R.id.dynamic_popupwindows_cancle);
        // The stored user id is turned into a string ("" + id, e.g. 42 becomes "42") and compared
        // with the comment's creator id.
        boolean isUserReply = TextUtils.equals("" + SharePrefUtils.getInstance().getId(), commentsBean.getCreated_by());
        ViewUtils.visibility(isUserReply, tvDelete);
        // For the current user's own comment the method returns here, so the sheet below is built
        // and shown only for other users' comments.
        if (isUserReply) {
            return;
        }
        // Full-width, content-height and focusable, so the popup takes key and touch focus while
        // shown.
        final PopupWindow popupWindow = new PopupWindow(popupWindView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable must be set for setOutsideTouchable to dismiss on outside touches.
        // ColorDrawable(0) is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Shown at the bottom centre of root's window.
        popupWindow.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReply(commentsBean.getNickname(), commentsBean.getId(), commentsBean.getMoments_id(), commentsBean.getTo_uid());
                }
                popupWindow.dismiss();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request sends only the comment id as the form field comment_id.
                RequestBody requestBody = new FormBody.Builder().add("comment_id", commentsBean.getId()).build();
                OKHttpUtils.delete((Activity) mContext, Constant.DEL_COMMENT, requestBody, new IDataCallback(mContext, root) {
                    @Override
                    public void on200(Call call, String json, JSONObject obj) throws JSONException {
                        super.on200(call, json, obj);
                        // Removes the entry at the position captured when the row was bound.
                        mData.remove(position);
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }

    private void showCopyWindow(DefaultViewHolder holder, final DynamicAllianceListBean.ListBean.CommentsBean commentsBean, final int position) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_copy_delete, null);
        Button btn_popup_copy = (Button) popupView.findViewById(R.id.popup_copy);
        Button btn_popup_delete = (Button) popupView.findViewById(R.id.popup_delete);
        // Same ownership test as the reply sheet. The delete button is visible only on the user's
        // own comment.
        boolean isUerComment = TextUtils.equals("" + SharePrefUtils.getInstance().getId(), commentsBean.getCreated_by());
        ViewUtils.visibility(isUerComment, btn_popup_delete);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        // Measuring with unspecified specs yields the popup's size before it is shown, which the
        // position below needs.
        popupView.measure(0, 0);
        int[] location = new int[2];
        holder.tv_bus_dynamic_detail.getLocationOnScreen(location);
        // The popup was created just above, so it is not showing yet and this check passes.
        if (!popupWindow.isShowing()) {
            int measuredWidth = popupWindow.getContentView().getMeasuredWidth();
            int measuredHeight = popupWindow.getContentView().getMeasuredHeight();
            // Centres the popup above the text. x = left + width/2 - popupWidth/2 and y = top -
            // popupHeight. Example: text at (100, 800), 400 wide, popup 120x60 gives x = 100 + 200
            // - 60 = 240 and y = 740.
            popupWindow.showAtLocation(holder.tv_bus_dynamic_detail, Gravity.NO_GRAVITY, location[0] + holder.tv_bus_dynamic_detail.getWidth() / 2 - measuredWidth / 2, location[1] - measuredHeight);
        }
        btn_popup_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn_popup_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RequestBody requestBody = new FormBody.Builder().add("comment_id", commentsBean.getId()).build();
                OKHttpUtils.delete((Activity) mContext, Constant.DEL_COMMENT, requestBody, new IDataCallback(mContext, root) {
                    @Override
                    public void on200(Call call, String json, JSONObject obj) throws JSONException {
                        super.on200(call, json, obj);
                        // After the server confirms, the entry is removed, the popup closed, and
                        // the host told to refresh.
                        mData.remove(position);
                        popupWindow.dismiss();
                        if (listener != null) {
                            listener.onRefreshDta();
                        }
                    }
                });
            }
        });
    }

    /*点赞*/
    private void likes(final DynamicAllianceListBean.ListBean.CommentsBean commentsBean, final LargeTouchableAreas zanButton, final int position) {
        // Shown before the request. The same dialog is passed to IDataCallback and dismissed later
        // by the refresh callback.
        mLoadingDialog.show();
        // The author of the comment is sent as to_uid, so the like is addressed to the commenter.
        RequestBody body = new FormBody.Builder().add("comment_id", commentsBean.getId())
                .add("to_uid", commentsBean.getCreated_by())
                .build();
        OKHttpUtils.post((Activity) mContext, Constant.MOMMENTS_LIKES, body, new IDataCallback(mLoadingDialog, mContext) {

            // Holds the server's message from the like response, so the nested refresh callback
            // can show it once the second request finishes.
            private String message;

            @Override
            public void on200(Call call, String json, JSONObject obj) throws JSONException {
                message = obj.optString("message");
                //刷新
                String url = Constant.MOMMENTS_NEW_DETAILS + commentsBean.getMoments_id() + "&comment_limit=100&share_limit=100&like_limit=100";
                OKHttpUtils.get((Activity) mContext, url, new DefaultDataCallBack(mContext, root, mLoadingDialog) {

                    @Override
                    public void on200(Call call, String json, JSONObject obj) throws JSONException {
                        mLoadingDialog.dismiss();
                        SnackbarUtils.Short(root, message);
                        // The refreshed comment is taken from the first post in the response, at
                        // the same index as this row. This assumes the server's comment order
                        // matches mData. A post with fewer than position + 1 comments throws.
                        DynamicAllianceListBean allianceListBean = new Gson().fromJson(json, DynamicAllianceListBean.class);
                        mData.remove(position);
                        mData.add(position, allianceListBean.getList().get(0).getComments().get(position));
                        if (listener != null) {
                            listener.onRefreshDta();
                        }
                    }
                });
            }
        });
    }

    /**
     * Must be called before reply or refresh callbacks are expected. The last listener set
     * replaces any earlier one.
     */
    public void setOnReplyListener(OnReplyListener listener) {
        this.listener = listener;
    }

    /**
     * onRefreshDta follows a successful like refresh or a long-press delete. Every caller passes
     * the commenter's nickname as onReply's first argument.
     */
    public interface OnReplyListener {
        void onRefreshDta();

        /**
         * 回复消息
         */
        void onReply(String content, String momments_comment_id, String momments_id, String to_uid);
    }

    /**
     * ButterKnife fills these fields by id from the business_alliance_wx layout.
     */
    static class WXUserViewHolder extends ViewHolder {
        @BindView(R.id.ib_bus_dynamicDetail_zan)
        LargeTouchableAreas ib_bus_dynamicDetail_zan;
        @BindView(R.id.rl_audio)
        RelativeLayout rl_audio;
        @BindView(R.id.tv_bus_dynamic_voice)
        TextView tv_bus_dynamic_voice;
        @BindView(R.id.tv_audio_time)
        TextView tv_audio_time;
        @BindView(R.id.iv_audio_off)
        ImageView iv_audio_off;
        @BindView(R.id.wx_user_head)
        RoundImageView wx_user_head;
        @BindView(R.id.tv_wx_user)
        TextView tv_wx_user;

        WXUserViewHolder(View view) {
            // Binding happens once per inflated view. Every annotated id must exist in the
            // inflated layout for the fields to be set.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The rl_audio field is bound to the rl_bus_detail_discuss_audio id, so code here refers to
     * that container as rl_audio.
     */
    public static class DefaultViewHolder extends ViewHolder {
        @BindView(R.id.circle_bus_img)
        RoundImageView circle_bus_img;
        @BindView(R.id.ib_bus_dynamicDetail_zan)
        LargeTouchableAreas ib_bus_dynamicDetail_zan;
        @BindView(R.id.rl_bus_detail_discuss_audio)
        RelativeLayout rl_audio;
        @BindView(R.id.tv_bus_dynamic_voice)
        TextView tv_bus_dynamic_voice;
        @BindView(R.id.tv_bus_dynamic_detail)
        TextView tv_bus_dynamic_detail;
        @BindView(R.id.tv_bus_dynamic_reply)
        TextView tv_bus_dynamic_reply;
        @BindView(R.id.tv_bus_dynamic_to_name)
        TextView tv_bus_dynamic_to_name;
        @BindView(R.id.tv_audio_time)
        TextView tv_audio_time;
        @BindView(R.id.iv_audio_off)
        ImageView iv_audio_off;
        @BindView(R.id.tv_bus_name)
        TextView tv_bus_name;
        @BindView(R.id.tv_bus_company)
        TextView tv_bus_company;
        @BindView(R.id.tv_bus_position)
        TextView tv_bus_position;
        @BindView(R.id.tv_bus_role)
        TextView tv_bus_role;
        @BindView(R.id.tv_bus_approve)
        View tv_bus_approve;
        @BindView(R.id.tv_bus_locate)
        TextView tv_bus_locate;
        @BindView(R.id.view_divider1)
        View view_divider1;
        @BindView(R.id.view_divider2)
        View view_divider2;
        @BindView(R.id.tv_bus_audio_reply)
        TextView tv_bus_audio_reply;
        @BindView(R.id.tv_bus_audio_to_name)
        TextView tv_bus_audio_to_name;
        @BindView(R.id.rl_head_container)
        RelativeLayout rl_head_container;
        @BindView(R.id.tv_bus_dynamic_rank)
        TextView tv_bus_dynamic_rank;
        @BindView(R.id.tv_bus_dynamic_effect)
        TextView tv_bus_dynamic_effect;
        DefaultViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Empty common supertype shared by both holder classes.
     */
    public static class ViewHolder {
    }
}
