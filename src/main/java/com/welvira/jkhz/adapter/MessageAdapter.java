/*
 * Drives the message screen's list together with its header and share popup. Rows come from a list
 * of ImChatSession handed to MultiItemTypeAdapter, while the header views are looked up once by
 * initHeaderView and refilled by setHeaderData from a MessageAlertBean. The adapter is itself the
 * click listener for the header entries, and each click clears that entry's badge or hint before
 * starting the matching activity. initFooterView builds a ShareWindow whose inner ShareListener
 * sends an invite through ShareHelper or opens the contacts screen. initHeaderView and
 * initFooterView have to run before setHeaderData, onClick and showShareWindow, because those use
 * the fields the init methods fill.
 */
package com.welvira.jkhz.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.comm.WebActivity;
import com.welvira.jkhz.define.StatusLayout;
import com.welvira.jkhz.define.popup.ShareWindow;
import com.welvira.jkhz.modules.invitation.other.InviteSearchActivity;
import com.welvira.jkhz.modules.message.bean.ImChatSession;
import com.welvira.jkhz.modules.message.bean.MessageAlertBean;
import com.welvira.jkhz.modules.message.friend.PhoneLinkmanPersonActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupListActivity;
import com.welvira.jkhz.modules.message.group.notification.GroupNotificationActivity;
import com.welvira.jkhz.modules.message.other.FocusMeActivity;
import com.welvira.jkhz.modules.message.other.RefundActivity;
import com.welvira.jkhz.modules.message.other.SecretaryActivity;
import com.welvira.jkhz.modules.person.other.SystemInfoActivity;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;

import java.util.List;

public class MessageAdapter extends MultiItemTypeAdapter<ImChatSession> implements View.OnClickListener {
    private Activity mContext;
    private MessageAlertBean mAlertBean;
    TextView tv_message_focus;
    TextView tv_message_focus_txt;
    TextView tv_message_focus_dot;
    TextView tv_message_visitor;
    TextView tv_message_visitor_dot;
    TextView tv_message_visitor_txt;
    TextView tv_message_leave;
    TextView tv_message_leave_txt;
    TextView tv_message_leave_dot;
    TextView tv_message_secretary_hint;
    TextView tv_message_secretary_dot;
    TextView tv_message_info_hint;
    TextView tv_message_refund_hint;
    RelativeLayout message_header_refund;
    TextView tv_message_info_dot;
    /**
     * Created lazily by showSnackbarUtil and then reused, so a new message replaces the text of
     * the toast already on screen.
     */
    private Toast mToast;//全局toast对象
    private ShareHelper mShareHelper;
    /**
     * Built in initFooterView and null until then; showShareWindow and ShareListener both rely on
     * that call having happened.
     */
    private ShareWindow shareWindow;
    TextView tv_notice_content, tv_notice_time;
    RelativeLayout rl_group_notification;
    TextView tv_notice_hint_red;
    private int mYaoYueCount;

    /**
     * Keeps the Activity itself as well as passing it up, since onClick, ShareWindow and the QQ
     * share call all receive it.
     */
    public MessageAdapter(Activity context, List<ImChatSession> datas) {
        super(context, datas);
        this.mContext = context;
    }


    /**
     * Registers this adapter as click listener on seven header entries plus the refund row, then
     * caches the header TextViews. Every later header update writes through these fields, so this
     * must run on the header view before setHeaderData or any click.
     */
    public void initHeaderView(View headerView) {

        headerView.findViewById(R.id.rl_message_focus).setOnClickListener(this);
        headerView.findViewById(R.id.rl_message_visitor).setOnClickListener(this);
        headerView.findViewById(R.id.rl_message_leave).setOnClickListener(this);
        headerView.findViewById(R.id.message_header_secretary).setOnClickListener(this);
        headerView.findViewById(R.id.message_header_info).setOnClickListener(this);
        headerView.findViewById(R.id.rl_search).setOnClickListener(this);
        headerView.findViewById(R.id.rl_group_notification).setOnClickListener(this);
        message_header_refund = (RelativeLayout) headerView.findViewById(R.id.message_header_refund);
        message_header_refund.setOnClickListener(this);
        tv_message_focus = (TextView) headerView.findViewById(R.id.tv_message_focus);
        tv_message_focus_txt = (TextView) headerView.findViewById(R.id.tv_message_focus_txt);
        tv_message_focus_dot = (TextView) headerView.findViewById(R.id.tv_message_focus_dot);
        tv_message_visitor = (TextView) headerView.findViewById(R.id.tv_message_visitor);
        tv_message_visitor_txt = (TextView) headerView.findViewById(R.id.tv_message_visitor_txt);
        tv_message_visitor_dot = (TextView) headerView.findViewById(R.id.tv_message_visitor_dot);
        tv_message_leave = (TextView) headerView.findViewById(R.id.tv_message_leave);
        tv_message_leave_txt = (TextView) headerView.findViewById(R.id.tv_message_leave_txt);
        tv_message_leave_dot = (TextView) headerView.findViewById(R.id.tv_message_leave_dot);
        tv_message_secretary_hint = (TextView) headerView.findViewById(R.id.tv_message_secretary_hint);
        tv_message_secretary_dot = (TextView) headerView.findViewById(R.id.tv_message_secretary_dot);
        tv_message_info_hint = (TextView) headerView.findViewById(R.id.tv_message_info_hint);
        tv_message_refund_hint = (TextView) headerView.findViewById(R.id.tv_message_refund_hint);
        tv_notice_hint_red = (TextView) headerView.findViewById(R.id.tv_notice_hint_red);
        tv_notice_content = (TextView) headerView.findViewById(R.id.tv_notice_content);
        tv_notice_time = (TextView) headerView.findViewById(R.id.tv_notice_time);
        rl_group_notification = (RelativeLayout) headerView.findViewById(R.id.rl_group_notification);
        tv_message_info_dot = (TextView) headerView.findViewById(R.id.tv_message_info_dot);

    }

    /**
     * Points the helper's share file at its default app file, then creates the share popup with a
     * ShareListener that reads mShareHelper when an option is tapped.
     */
    public void initFooterView(ShareHelper mShareHelper, StatusLayout rl_massage_root) {
        this.mShareHelper = mShareHelper;
        this.mShareHelper.mShareFile = this.mShareHelper.getDefaultShareAppFile(mContext);
        shareWindow = new ShareWindow(mContext, 0, new ShareListener());
    }

    /**
     * Anchors the popup at the bottom of the given layout with no offset; shareWindow must already
     * exist from initFooterView.
     */
    public void showShareWindow(StatusLayout statusLayout) {
        shareWindow.showAtLocation(statusLayout, Gravity.BOTTOM, 0, 0);
    }

    @SuppressLint("SetTextI18n")
    public void setHeaderData(MessageAlertBean data) {
        mAlertBean = data;
        try {
            // The focus dot shows when either the follower count or the contact count is positive,
            // but the highlighted text carries only the follower count. This method only ever
            // turns the dot on; onClick turns it off.
            if (Integer.parseInt(data.getList().getFollower_count()) > 0 || Integer.valueOf(data.getList().getContact_count()) > 0) {
                tv_message_focus_dot.setVisibility(View.VISIBLE);
                initInfluence(data.getList().getFollower_count(), mContext.getResources().getString(R.string.focus_me), tv_message_focus_txt);


            }

            // The visitor badge sums system notices, moments messages and interviews and caps the
            // text at 99. For example, 40 + 50 + 30 = 120 shows "99", and a sum of zero hides the
            // badge.
            int counts = data.getList().getSystem_notice_count() + data.getList().getMoments_message_count() + data.getList().getInterview_count();
            tv_message_visitor_dot.setText(String.valueOf(counts > 99 ? 99 : counts));
            tv_message_visitor_dot.setVisibility(counts > 0 ? View.VISIBLE : View.GONE);

            // The refund row stays visible only while there are refunds, and its hint is built
            // from three strings with the count in the middle.
            if (data.getList().getRefund_count() > 0) {
                initInfluence(mContext.getResources().getString(R.string.message_check), data.getList().getRefund_count()
                        + "", mContext.getResources().getString(R.string.message_refund_2), tv_message_refund_hint);
                message_header_refund.setVisibility(View.VISIBLE);
            } else {
                message_header_refund.setVisibility(View.GONE);
            }
            if (data.getList().getIndustry_news() > 0) {
                tv_message_info_dot.setVisibility(View.VISIBLE);
            } else {
                tv_message_info_dot.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors a slice of value + key + value1 that starts at the fixed index 2 rather than at
     * value.length() and runs key.length() characters. For example, key "12" colors indices 2 and
     * 3, so the slice matches key only when value is two characters long.
     */
    private void initInfluence(String value, String key, String value1, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value + key + value1);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#F43530"));
        builder.setSpan(blueSpan, 0 + 2, key.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }

    /**
     * Colors just the leading value part of value + key. For example, value "7" colors index 0
     * only, whatever the length of key.
     */
    private void initInfluence(String value, String key, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder(value + key);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#F43530"));
        builder.setSpan(blueSpan, 0, value.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_search:
                intent = new Intent(mContext, InviteSearchActivity.class);
                break;
            case R.id.rl_message_focus:
                intent = new Intent(mContext, FocusMeActivity.class);
                tv_message_focus_dot.setVisibility(View.GONE);
                tv_message_focus_txt.setText(mContext.getResources().getString(R.string.focus_me));
                break;
            case R.id.iv_massage_help:
                intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("web_title", mContext.getResources().getString(R.string.help_book_title));
                intent.putExtra("FLAG", 3);
                break;
            case R.id.rl_group_notification:// 跳转到群通知
                intent = new Intent(mContext, GroupNotificationActivity.class);
                ViewUtils.visibility(false, tv_notice_hint_red);
                break;
            case R.id.message_header_info:
                intent = new Intent(mContext, SystemInfoActivity.class);
                intent.putExtra("web_title", mContext.getResources().getString(R.string.affair_information));
                intent.putExtra("FLAG", 1);
                // Resets the info hint to the plain industry-news label; the info dot keeps
                // whatever visibility setHeaderData last gave it.
                tv_message_info_hint.setText(mContext.getResources().getString(R.string.message_industry_new));
                break;
            case R.id.rl_message_leave:
                tv_message_leave_dot.setVisibility(View.GONE);
                intent = new Intent(mContext, GroupListActivity.class);
                break;
            case R.id.message_header_refund:
                intent = new Intent(mContext, RefundActivity.class);
                // Hides the whole refund row until setHeaderData sees a positive refund count
                // again.
                message_header_refund.setVisibility(View.GONE);
                break;
            case R.id.rl_message_visitor:
                intent = new Intent(mContext, SecretaryActivity.class);
                tv_message_visitor_dot.setVisibility(View.GONE);
                tv_message_visitor_txt.setText(mContext.getResources().getString(R.string.secretary));


        }
        if (intent != null) {
            mContext.startActivity(intent);
        }

    }

    /**
     * 分享方式监听器
     */
    private class ShareListener implements View.OnClickListener {

        /**
         * Closes the popup before acting on the choice, so the dismiss in the cancel case only
         * repeats it. Every invite text starts with the user's real name from SharePrefUtils.
         */
        @Override
        public void onClick(View v) {
            shareWindow.dismiss();
            switch (v.getId()) {
                case R.id.rb_share_weixin://分享到微信
                    mShareHelper.sendMessageToWechat(SharePrefUtils.getInstance().getRealName() + "邀请您下载健康商信APP", "0", "3", "1");
                    break;

                case R.id.rb_share_friend://分享到微信朋友圈
                    mShareHelper.sendMessageToWechatFriends(SharePrefUtils.getInstance().getRealName() + "邀请您下载健康商信APP", "0", "3", "2");
                    break;

                case R.id.rb_share_qq://分享到QQ
                    // A null result from sendMessageToQQII is taken to mean QQ is not installed
                    // and is shown as a toast. Otherwise the same parameters are built a second
                    // time and passed to mTencent.shareToQQ with the helper's QQShareListener.
                    if (mShareHelper.sendMessageToQQII(SharePrefUtils.getInstance().getRealName() + "邀请您下载健康商信APP", "0", "") == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mShareHelper.mTencent.shareToQQ(mContext, mShareHelper.sendMessageToQQII(SharePrefUtils.getInstance().getRealName() + "邀请您下载健康商信APP", "0", ""), mShareHelper.QQShareListener);
                    }
                    break;

                case R.id.rb_share_qzone://通过手机邀请好友下载商信APP
                    // This choice shares nothing and instead opens the phone-contacts screen for
                    // inviting people directly.
                    mContext.startActivity(new Intent(mContext, PhoneLinkmanPersonActivity.class));

                    break;
                case R.id.rb_share_weibo://新浪微博分享
                    mShareHelper.sendMessageToWeibo("0", SharePrefUtils.getInstance().getRealName() + "邀请您下载健康商信APP");
                    break;

                case R.id.rb_share_cancel://取消分享
                    shareWindow.dismiss();
                    break;
            }
        }
    }

    /**
     * Keeps a single Toast: the first call creates it centered on screen, and later calls only
     * swap the text and show it again, so quick repeats replace earlier messages rather than queue
     * behind them.
     */
    public void showSnackbarUtil(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);//设置显示的位置
            mToast.show();
        } else {
            mToast.setText(msg);
            mToast.show();
        }
    }


}
