/*
 * Backs a chat screen's message list and its profile header. The constants name the message view
 * types, while the header and the bottom mobile button are views handed in from outside. Callers
 * must pass the header views through initHeader, and the bottom layout and buttons through
 * setView, before the setHeaderData methods, refreshMobileAndMeetStatus or initPopupToCall touch
 * them. The contact number is shared state in mMobile: both header loaders and the status refresh
 * write it, and the call popup and callToHim read it. The exchange status from the server decides
 * whether the mobile button is greyed and inert or offers a call.
 */
package com.welvira.jkhz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.modules.message.bean.ChatHeaderBean;
import com.welvira.jkhz.modules.message.bean.ChatHeaderBean2;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.bean.MobileAndMeetBean;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.List;

public class ChatAdapter extends MultiItemTypeAdapter<CustomMessageBody> {

    /**
     * Message view-type codes; the trailing comments give each one's meaning, with 0–5 for the
     * user's own messages and 6–11 for the other side's.
     */
    public final static int TYPE_TEXT_ME = 0;// 文本-我
    public final static int TYPE_VOICE_ME = 1;// 语音-我
    public final static int TYPE_PIC_ME = 2;// 图片-我
    public final static int TYPE_MAP_ME = 3;// 地图-我
    public final static int TYPE_MEET_ME = 4;// 约见
    public final static int TYPE_EXCHANGE_PHONE_ME = 5;// 交换手机号码

    public final static int TYPE_TEXT_OTHER = 6;// 文本-对方
    public final static int TYPE_VOICE_OTHER = 7;// 声音-对方
    public final static int TYPE_PIC_OTHER = 8;// 图片-对方
    public final static int TYPE_MAP_OTHER = 9;// 地图-对方
    public final static int TYPE_MEET_OTHER = 10;// 约见
    public final static int TYPE_EXCHANGE_PHONE_OTHER = 11;// 交换电话-对方
    public final static int TYPE_SHARE_ME = 12;// 分享-我
    public final static int TYPE_SHARE_OTHER = 13;// 分享-他人

    public final static int TYPE_NORMAL_HINT = 14;// 通知
    public final static int TYPE_ERROR_HINT = 15;// 通知-错误

    public final static int TYPE_PAY_ME = 16;// 付款-我
    public final static int TYPE_PAY_OTHER = 17;// 付款-他人

    public final static int TYPE_REMIND_ME = 18;// 提示-我
    public final static int TYPE_REMIND_OTHER = 19;// 提示-他人

    public final static int TYPE_JOIN_ME = 20;// 加入-我
    public final static int TYPE_JOIN_OTHER = 21;// 加入-他人
    public final static int TYPE_SET_RED_PACKET = 22;// 设置红包的提示
    public final static int TYPE_SEND_RED_PACKET = 23;// 发红包
    public final static int TYPE_GET_RED_PACKET = 24;// 收红包
    public final static int TYPE_REVOKE = 25;// 撤销

    /**
     * Action codes in their own range from 101, kept apart from the message types 0–25.
     */
    public final static int TYPE_AGREEN_INVITATION = 101;// 同意面试
    public final static int TYPE_REFUSE_INVITATION = 102;// 拒绝面试
    public final static int TYPE_LOOK_MAP_INVITATION = 103;// 查看地图
    public final static int TYPE_AGREE_MOBILE = 104;// 同意换手机
    public final static int TYPE_REFUSE_MOBILE = 105;// 拒绝换手机

    /**
     * Profile-detail codes, a third range starting at 200.
     */
    public final static int TYPE_LOOK_SELF_DETAIL = 200;// 自己的个人详情
    public final static int TYPE_LOOK_OTHER_DETAIL = 201;// 他人的个人详情


    /**
     * Anchor the call popup is centred on; set by setView.
     */
    private RelativeLayout mRelativeLayout;
    /**
     * Bottom buttons set by setView; refreshMobileAndMeetStatus restyles tv_chatting_mobile and
     * leaves tv_chatting_meet as it is.
     */
    private TextView tv_chatting_mobile, tv_chatting_meet;
    private View view_header_certification;
    private TextView tv_header_name;
    private TextView tv_header_company;
    private TextView tv_header_position;
    private TextView tv_header_role;
    private TextView tv_header_effect;
    private TextView tv_header_hint;
    private TextView tv_header_rank;
    private TextView tv_header_mobile_detail;
    private TextView tv_header_area_detail;
    private TextView tv_header_location;
    private ContentLoadingProgressBar pg_header_rank;
    private LinearLayout ll_header_contain;
    private RoundImageView iv_header_photo;
    private View view_header_divider, view_header_divider2;
    /**
     * Replaced on every initPopupToCall; mReportListener always dismisses whichever instance was
     * created last.
     */
    private ReportWindow reportWindow;

    /**
     * Starts empty, so an early call or popup before any header or status load uses an empty
     * number.
     */
    public String mMobile = "";
    /**
     * Defaults to "2", which is neither status the comment describes, so getMobileStatus returns
     * "2" until a refresh supplies an exchange status.
     */
    public String mMobileStatus = "2";//0表示未交换联系方式,1表示已经换过联系方式
    /**
     * Stays null when the constructor gets a non-Activity context, yet the header, popup, dimming
     * and call methods all dereference it.
     */
    private Activity mContext;

    /**
     * Only an Activity context is kept, because the window and startActivity calls below need one.
     */
    public ChatAdapter(Context context, List<CustomMessageBody> datas, final String imChatCount) {
        super(context, datas);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }

    }

    /**
     * Must run before refreshMobileAndMeetStatus or initPopupToCall, which use these views without
     * null checks.
     */
    public void setView(RelativeLayout rl, TextView tv_chatting_mobile, TextView tv_chatting_meet) {
        mRelativeLayout = rl;
        this.tv_chatting_mobile = tv_chatting_mobile;
        this.tv_chatting_meet = tv_chatting_meet;
    }


    /**
     * 初始化头布局
     */
    public void initHeader(View view) {
        // Caches the header's child views; either setHeaderData method writes to these fields, so
        // this must be called first.
        iv_header_photo = (RoundImageView) view.findViewById(R.id.iv_header_photo);
        view_header_certification = view.findViewById(R.id.view_header_certification);
        view_header_divider = view.findViewById(R.id.view_header_divider);
        view_header_divider2 = view.findViewById(R.id.view_header_divider2);

        tv_header_name = (TextView) view.findViewById(R.id.tv_header_name);

        tv_header_company = (TextView) view.findViewById(R.id.tv_header_company);
        tv_header_position = (TextView) view.findViewById(R.id.tv_header_position);
        tv_header_role = (TextView) view.findViewById(R.id.tv_header_role);
        tv_header_effect = (TextView) view.findViewById(R.id.tv_header_effect);
        tv_header_hint = (TextView) view.findViewById(R.id.tv_header_hint);
        tv_header_rank = (TextView) view.findViewById(R.id.tv_header_rank);

        tv_header_mobile_detail = (TextView) view.findViewById(R.id.tv_header_mobile_detail);
        tv_header_area_detail = (TextView) view.findViewById(R.id.tv_header_area_detail);
        tv_header_location = (TextView) view.findViewById(R.id.tv_header_location);
        ll_header_contain = (LinearLayout) view.findViewById(R.id.ll_header_contain);
        pg_header_rank = (ContentLoadingProgressBar) view.findViewById(R.id.pg_header_rank);

    }


    /**
     * 设置头布局UI通过数据
     */
    public void setHeaderDataFromId(ChatHeaderBean json) {
        // Reads the user through getData().getUser(), so a response with no data or user fails
        // here.
        ChatHeaderBean.DataBean.UserBean user = json.getData().getUser();


        // Loads into a SimpleTarget that sets the bitmap by hand; the placeholder shows until
        // then, and DiskCacheStrategy.SOURCE caches the original download.
        Glide.with(mContext).load(BitmapUtils.getThumbnail(user.getAvatar())).asBitmap().placeholder(R.drawable.default_icon_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                iv_header_photo.setImageBitmap(resource);

            }
        });


        String status = user.getVerify_status();
        // Only a verify status of exactly "2" shows the certification badge; any other value, null
        // included, hides it.
        view_header_certification.setVisibility(TextUtils.equals("2", status) ? View.VISIBLE : View.GONE);

        tv_header_name.setText(user.getNickname());
        // This header shows position and role but never company, so the company field and its
        // divider are hidden.
        view_header_divider.setVisibility(View.GONE);
        tv_header_company.setVisibility(View.GONE);
        tv_header_position.setText(user.getPosition());
        tv_header_role.setText(user.getTag_identity_name());

        // The influence value is appended to the label string and only the value part gets
        // coloured.
        initInfluence(mContext.getString(R.string.testEffect), user.getInfluence(), tv_header_effect);

        // The progress text is rounded up before the int cast, e.g. "72.3" becomes 73.0 and then
        // progress 73; a non-numeric string throws NumberFormatException.
        double rank = Math.ceil(Double.valueOf(user.getIntegrity_progress()));
        pg_header_rank.setProgress((int) rank);
        tv_header_rank.setText(user.getIntegrity_level());


        String area = "";
        // Addresses longer than 12 characters are cut to 12 and get "..." appended, so a
        // 15-character address shows as 12 characters plus the dots; one of exactly 12 characters
        // is kept whole.
        if (user.getAddress().length() > 12) {
            area = user.getAddress().substring(0, 12) + "...";
        } else {
            area = user.getAddress();
        }

        if (TextUtils.isEmpty(area)) {
            // An empty address passes false to ViewUtils.visibility for the whole
            // area-and-distance container instead of filling it.
            ViewUtils.visibility(false, ll_header_contain);
        } else {
            tv_header_area_detail.setText(TextUtils.isEmpty(area) ? "未知" : area);
            // The empty-string prefix turns the distance value into a String before it is
            // formatted.
            String distance = FormatTimeUtil.formatDistance("" + user.getDistance());
            if (TextUtils.equals("未知", distance)) {
                tv_header_location.setText(distance);
            } else {
                tv_header_location.setText(distance);
            }
        }

        // 保存联系方式
        mMobile = user.getMobile();
    }

    /**
     * 设置头布局UI通过数据
     */
    public void setHeaderDataFromImCount(ChatHeaderBean2 json) {

        // Only the first list entry is used; an empty list throws IndexOutOfBoundsException.
        ChatHeaderBean2.ListBean user = json.getList().get(0);

        // Loads straight into the image view, with thumbnail(0.1f) first showing a version at a
        // tenth of the size.
        Glide.with(mContext)
                .load(BitmapUtils.getThumbnail(user.getAvatar()))
                .thumbnail(0.1f)
                .into(iv_header_photo);



        String status = user.getVerify_status();
        view_header_certification.setVisibility(TextUtils.equals("2", status) ? View.VISIBLE : View.GONE);

        tv_header_name.setText(user.getNickname());
        view_header_divider.setVisibility(View.GONE);
        tv_header_company.setVisibility(View.GONE);
        tv_header_position.setText(user.getPosition());
        tv_header_role.setText(user.getTag_identity_name());

        // Same influence, rank and header rules as setHeaderDataFromId, but the address and
        // distance fields are not set.
        initInfluence(mContext.getString(R.string.testEffect), user.getInfluence(), tv_header_effect);

        double rank = Math.ceil(Double.valueOf(user.getIntegrity_progress()));
        pg_header_rank.setProgress((int) rank);
        tv_header_rank.setText(user.getIntegrity_level());


        // 保存联系方式
        mMobile = user.getMobile();
    }


    /**
     * Returns the last exchange status stored by refreshMobileAndMeetStatus, or the "2" default.
     */
    public String getMobileStatus() {
        return mMobileStatus;
    }

    /**
     * 刷新交换电话和约见的状态
     */
    public void refreshMobileAndMeetStatus(String jsonStr) {

        LogUtils.i("ChatAdapter","============"+jsonStr);

        // fastjson maps the raw response onto MobileAndMeetBean; getData() is dereferenced below
        // without a null check.
        MobileAndMeetBean json = JSONObject.parseObject(jsonStr,MobileAndMeetBean.class);
        if(json.getData().getExchange()!=null){
            if(!TextUtils.isEmpty(json.getData().getExchange().getMobile())){
                mMobile = json.getData().getExchange().getMobile();
            }
            // The status is copied even when it is null, while mMobile only changes for a
            // non-empty number, so a known number survives a reply that leaves it out.
            mMobileStatus = json.getData().getExchange().getStatus();
        }

        //判断电话的状态,这个状态是变化的
        if(json.getData().getExchange()!=null&&
                TextUtils.equals("0",json.getData().getExchange().getStatus())){

            // Status "0" greys the button, makes it unclickable and uses the plural-named icon;
            // any status other than "0" or "1" leaves the button untouched.
            tv_chatting_mobile.setText(mContext.getResources().getString(R.string.mobile_exchange));
            tv_chatting_mobile.setTextColor(mContext.getResources().getColor(R.color.login_account_hint));
            tv_chatting_mobile.setClickable(false);
            Drawable mobileIcon = mContext.getResources().getDrawable(R.drawable.chatting_send_mobiles);
            if(mobileIcon != null){
                // setCompoundDrawables draws with the drawable's own bounds, so without this 22dp
                // square the icon would have zero size.
                mobileIcon.setBounds(0, 0, DensityUtils.dip2px(mContext, 22), DensityUtils.dip2px(mContext, 22));//必须设置图片大小，否则不显示
            }
            tv_chatting_mobile.setCompoundDrawables(null, mobileIcon, null, null);



        }else if(json.getData().getExchange()!=null&&
                TextUtils.equals("1",json.getData().getExchange().getStatus())){


            // Status "1" turns the button into a clickable call prompt with the active colour and
            // icon.
            tv_chatting_mobile.setTextColor(mContext.getResources().getColor(R.color.toolbar_center_text));
            tv_chatting_mobile.setText(mContext.getResources().getString(R.string.call_hint));
            tv_chatting_mobile.setClickable(true);

            Drawable mobileIcon = mContext.getResources().getDrawable(R.drawable.chatting_send_mobile);
            if(mobileIcon != null){
                mobileIcon.setBounds(0, 0, DensityUtils.dip2px(mContext, 22), DensityUtils.dip2px(mContext, 22));//必须设置图片大小，否则不显示
            }
            tv_chatting_mobile.setCompoundDrawables(null, mobileIcon, null, null);

        }


        //判断电话,以电话的状态为主,这个状态一直保留在个人资料里

        if(json.getData().getExchange()!=null&&
                TextUtils.equals("1",json.getData().getExchange().getStatus())){

            // The header number is shown when the exchange is done and the reply carries a number;
            // mMobile is used because it was just set from that same number.
            if(!TextUtils.isEmpty(json.getData().getExchange().getMobile())){

                tv_header_mobile_detail.setText(mMobile);

            }
        }else if(json.getData().getInterview()!=null&&
                TextUtils.equals("1",json.getData().getInterview().getStatus())){

            //有联系方式时才展示
            if(json.getData().getExchange()!=null&&
                    !TextUtils.isEmpty(json.getData().getExchange().getMobile())){
                // Reached only when the exchange status is not "1" but the interview status is
                // "1", and the reply still carries an exchange number.
                tv_header_mobile_detail.setText(mMobile);

            }
        }


    }

    /**
     * 弹出打电话的窗口
     */
    public void initPopupToCall() {

        // 实例化ReportWindow
        reportWindow = new ReportWindow(mContext, 2, mReportListener);
        // Shows the current mMobile; the popup does not track later changes to it.
        reportWindow.setText(mMobile);
        // 显示窗口
        reportWindow.showAtLocation(mRelativeLayout, Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
    }

    /**
     * The call button dismisses the popup before dialling; any other view id is ignored.
     */
    private View.OnClickListener mReportListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_popup_call:
                    reportWindow.dismiss();
                    callToHim();
                    break;
                case R.id.tv_popup_cancel:
                    reportWindow.dismiss();
            }
        }
    };

    /**
     * 恢复屏幕的背景透明度
     */
    public void lightOn() {
        // Restores full window opacity, undoing lightOff.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 1.0f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 在弹出之后背景变得暗淡
     */
    public void lightOff() {
        // Sets the whole Activity window to 40% opacity while a popup is shown.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mContext.getWindow().setAttributes(lp);
    }


    /**
     * 打电话
     */
    public void callToHim() {
        // ACTION_CALL dials at once rather than opening the dialer, which needs the CALL_PHONE
        // permission; with an empty mMobile the URI is just "tel:".
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mMobile);
        intent.setData(data);
        mContext.startActivity(intent);

    }

    /**
     * 设置影响力文字并添加颜色
     */
    private void initInfluence(String key, String text, TextView textView) {
        // The span runs from the end of key to the end of the text, e.g. a 3-character key plus
        // "87" colours indices 3 to 5, the value only.
        SpannableStringBuilder builder = new SpannableStringBuilder((key + text));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        // INCLUSIVE_INCLUSIVE lets text later inserted at either edge of the value take the same
        // colour.
        builder.setSpan(redSpan, key.length(), builder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }
}
