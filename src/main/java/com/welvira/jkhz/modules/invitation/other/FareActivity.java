/*
 * Screen for paying, or asking to be paid, a reward tied to chosen posts; it lists those posts
 * with a total and sends the other party an IM message. getIntents reads the mode flag, user id,
 * amount, post ids and IM account; setLogic then loads the post list with the API flag set to 5
 * and builds the adapter. The pay button asks for confirmation in a popup. In mode 1 it switches
 * the shared MyBusinessApi to flag 4 and resends it. In mode 2 it sends a reminder message at
 * once. onNext and onError pick their branch from that same API flag, and a successful send
 * notifies listeners over RxBus and closes the screen.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.HeaderAndFooterWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.message.MessageManager;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.bean.FarePayBean;
import com.welvira.jkhz.modules.person.api.MyBusinessApi;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：悬赏打赏界面
 */

public class FareActivity extends AbsBaseActivity implements HttpOnNextListener {

    /**
     * Bound by ButterKnife; the remaining view fields are filled from the list header in
     * initHeader.
     */
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rv_fare_list)
    RecyclerView rv_fare_list;
    @BindView(R.id.btn_fare_pay)
    Button btn_fare_pay;

    private HttpManager mHttpManager;
    private MyBusinessApi mApi;
    private LoadMoreWrapper mWrapper;
    private ReportWindow mReportWindow;

    /**
     * Header views; onNext and sendImMessage read them, so they must be set by initHeader before a
     * response or send.
     */
    private TextView tv_fare_count;
    private EditText et_fare_explain;
    private TextView tv_fare_title;
    /**
     * 1 means pay the other party, 2 means remind them to pay; it drives the header title, button
     * text, popup text and confirm action.
     */
    private int mFlag = 1;
    private String mUid = "";
    /**
     * Starts from the intent and is replaced by the server's money value once the list loads.
     */
    private float mMoneyCount = 0.00f;
    private List<String> mChoiceIds = null;
    /**
     * Backing list shared with the adapter; onNext appends to it and then refreshes the wrapper.
     */
    private List<FarePayBean.ListBean> mFareLists = new ArrayList<>();

    /**
     * IM account of the other party, used as the conversation target in sendImMessage.
     */
    private String mImCount = "";
    /**
     * Timeout value passed to the IM message sender.
     */
    private static final long TIMEOUT = 5000L;

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        // Missing extras fall back to pay mode and a zero amount.
        mFlag = getIntent().getIntExtra("FLAG", 1);
        mUid = getIntent().getStringExtra("whos");
        mMoneyCount = getIntent().getFloatExtra("COUNT", 0.00f);
        mChoiceIds = getIntent().getStringArrayListExtra("IDS");
        mImCount = getIntent().getStringExtra("from_user");
    }

    @Override
    protected void setLogic() {
        mApi = new MyBusinessApi();
        mApi.setFlag(5);
        // Needs the IDS extra; the ids go to the server in ArrayList string form, e.g. "[3, 7]".
        mApi.setMoments_ids(mChoiceIds.toString());
        // In pay mode the list belongs to the passed user; otherwise it belongs to the logged-in
        // user.
        mApi.setUid(1 == mFlag ? mUid : "" + SharePrefUtils.getInstance().getId());
        mHttpManager = new HttpManager(this, this);
        // Same api object that the pay confirm later switches to flag 4.
        mHttpManager.doHttpActivityDealWithNo(mApi);
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(FareActivity.this);
            }
        });
        btn_fare_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the screen while the popup is open; the popup click restores it before
                // acting.
                lightOff();
                mReportWindow = new ReportWindow(FareActivity.this, 2, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mReportWindow.dismiss();
                        lightOn();
                        switch (v.getId()) {
                            // Only the confirm view acts; any other id just closes the popup.
                            case R.id.tv_popup_call:
                                if (1 == mFlag) {
                                    // Changing the flag on the shared request makes onNext/onError
                                    // take the payment branch for this and all later responses.
                                    mApi.setFlag(4);
                                    mHttpManager.doHttpActivityDealWithNo(mApi);
                                } else {
                                    // Reminder mode skips the server and goes straight to the IM
                                    // message.
                                    sendImMessage(SharePrefUtils.getInstance().getRealName() + "向你催款", "remind_reward");
                                }
                                break;
                        }
                    }
                });
                // Wording matches the mode: confirm paying versus confirm reminding.
                mReportWindow.setText(1 == mFlag ? "确认向对方打款吗?" : "确认提醒对方打款吗?");
                mReportWindow.setBottomRightText("确认");
                mReportWindow.setBottomLeftTextColor();
                mReportWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    protected void setAdapters() {
        rv_fare_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_fare_list.setHasFixedSize(true);
        rv_fare_list.addItemDecoration(new NormalDecoration(LinearLayoutManager.VERTICAL,
                DensityUtils.dip2px(this, 5), DensityUtils.dip2px(this, 5), "#F1F6F9"));
        CommonAdapter<FarePayBean.ListBean> adapter = new CommonAdapter<FarePayBean.ListBean>(this, R.layout.person_provide_item, mFareLists) {
            @Override
            protected void convert(final ViewHolder holder, FarePayBean.ListBean listBean, int position) {
                Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(listBean.getAvatar())).asBitmap().
                        placeholder(R.drawable.default_icon_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        ((ImageView) holder.getView(R.id.iv_item_photo_invitation)).setImageBitmap(resource);
                    }
                });
                // A verify_status of "2" shows the certification badge.
                holder.getView(R.id.view_header_certification).setVisibility(
                        TextUtils.equals("2", listBean.getVerify_status()) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_item_name_invitation, listBean.getNickname());

                ImageView cb_item_search_mobile = (ImageView) holder.getView(R.id.cb_item_search_mobile);
                // No mobile number hides the phone icon.
                if (TextUtils.isEmpty(listBean.getMobile())) {
                    cb_item_search_mobile.setVisibility(View.GONE);
                } else {
                    cb_item_search_mobile.setVisibility(View.VISIBLE);
                    cb_item_search_mobile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                TextView tv_item_company_invitation = (TextView) holder.getView(R.id.tv_item_company_invitation);
                // Company is never shown in this list.
                tv_item_company_invitation.setVisibility(View.GONE);
                holder.setText(R.id.tv_item_role_invitation, listBean.getPosition());

                CheckBoxWithLeftIcon cb_item_provide_invitation = (CheckBoxWithLeftIcon) holder.getView(R.id.cb_item_provide_invitation);
                cb_item_provide_invitation.setText(listBean.getReward_amount() + "元");
                // reward_as "1" and "2" pick different icons; any other value sets no icon here.
                if (TextUtils.equals("1", listBean.getReward_as())) {
                    cb_item_provide_invitation.setLeftDrawable(ContextCompat.getDrawable(mContext, R.drawable.provide_provide_icon));
                } else if (TextUtils.equals("2", listBean.getReward_as())) {
                    cb_item_provide_invitation.setLeftDrawable(ContextCompat.getDrawable(mContext, R.drawable.provide_need_icon));
                }
                TextView tv_item_content_invitation = (TextView) holder.getView(R.id.tv_item_content_invitation);
                if (TextUtils.isEmpty(listBean.getSummary())) {
                    tv_item_content_invitation.setVisibility(View.GONE);
                } else {
                    tv_item_content_invitation.setText(listBean.getSummary());
                    tv_item_content_invitation.setVisibility(View.VISIBLE);
                }
                // created_at must parse as a long, otherwise Long.valueOf throws.
                holder.setText(R.id.tv_item_time_invitation, FormatTimeUtil.getDistanceTime(Long.valueOf(listBean.getCreated_at())));

                String distance = FormatTimeUtil.formatDistance("" + listBean.getDistance());
                TextView cb_item_locate_invitation = (TextView) holder.getView(R.id.cb_item_locate_invitation);
                cb_item_locate_invitation.setText(distance);
            }
        };
        // Adapter chain is list rows, then header/footer, then load-more; refreshing mWrapper
        // refreshes all layers.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        initHeader(headerAndFooterWrapper);
        mWrapper = new LoadMoreWrapper<>(this, headerAndFooterWrapper);
        rv_fare_list.setAdapter(mWrapper);
        // Kept hidden until onNext fills the list.
        rv_fare_list.setVisibility(View.GONE);
    }

    private void initHeader(HeaderAndFooterWrapper headerAndFooterWrapper) {
        // Inflated with the RecyclerView as parent but not attached, so the header and footer get
        // its layout params while the wrapper adds them.
        final View header = getLayoutInflater().inflate(R.layout.fare_pay_header, rv_fare_list, false);
        final View footer = getLayoutInflater().inflate(R.layout.white_perch_layout, rv_fare_list, false);
        headerAndFooterWrapper.addFootView(footer);
        headerAndFooterWrapper.addHeaderView(header);
        tv_fare_count = (TextView) header.findViewById(R.id.tv_fare_count);
        et_fare_explain = (EditText) header.findViewById(R.id.et_fare_explain);
        tv_fare_title = (TextView) header.findViewById(R.id.tv_fare_title);
        // Reminder mode retitles the header and relabels the pay button.
        if (2 == mFlag) {
            tv_fare_title.setText("你参与的供求");
            btn_fare_pay.setText(getString(R.string.provide_confirm_remand));
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_fare;
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onNext(String resulte, String methond) {
        // Flag 4 means the payment request succeeded; anything else is the list response.
        if (4 == mApi.getFlag()) {
            showSnackbarUtil("支付成功!");
            sendImMessage(SharePrefUtils.getInstance().getRealName() + "向你打款", "pay_reward");
        } else {
            final FarePayBean payBean = JSONObject.parseObject(resulte, FarePayBean.class);
            final List<FarePayBean.ListBean> lists = payBean.getList();
            mMoneyCount = payBean.getMoney();
            // Shows the total with a yuan sign, e.g. 12.5 becomes "￥12.5".
            tv_fare_count.setText("￥" + mMoneyCount);
            // A null or empty list adds nothing, but the list is still shown.
            if (lists != null && lists.size() > 0) {
                mFareLists.addAll(lists);
            }
            mWrapper.notifyDataSetChanged();
            rv_fare_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object methond) {
        // List load failures show nothing; only payment failure is reported.
        if (4 == mApi.getFlag()) {
            showSnackbarUtil("支付失败");
        }
    }

    //发送IM 系统消息(悬赏)-------------------------------------------------------------------------
    private void sendImMessage(String summary, String type) {
        MessageManager messageManager = new MessageManager();
        YWConversationCreater creater = LoginImManager.getInstance().getIMKit().getConversationService()
                .getConversationCreater();
        final CustomMessageBody customMessageBody = new CustomMessageBody();
        YWMessageBody messageBody = new YWMessageBody();
        messageBody.setSummary(summary);
        customMessageBody.setType(type);
        // Message carries the same id string as the request, the amount as text (e.g. 12.5f
        // becomes "12.5") and the note typed in the header.
        customMessageBody.setIds(mChoiceIds.toString());
        customMessageBody.setAmount("" + mMoneyCount);
        customMessageBody.setMsg(et_fare_explain.getText().toString());
        messageBody.setContent(messageManager.pack(customMessageBody));
        YWMessage YWMessage = YWMessageChannel.createCustomMessage(messageBody);
        // If no conversation comes back, nothing is sent and the user gets no feedback.
        final YWConversation conversation = creater.createConversationIfNotExist(mImCount);
        if (conversation != null) {
            conversation.getMessageSender().sendMessage(YWMessage, TIMEOUT, new IWxCallback() {
                @Override
                public void onSuccess(Object... result) {
                    showSnackbarUtil("发送成功!");
                    // Posts code 200 under two tags so other screens can refresh after the payment
                    // or reminder.
                    RxBus.getDefault().post(200, "FarePay");
                    RxBus.getDefault().post(200, "FareActivity");
                    // Closes this screen only after a successful send; a failed send leaves it
                    // open.
                    delayFinishActivity(FareActivity.this);
                }

                @Override
                public void onError(int code, String info) {
                    showSnackbarUtil("发送失败!");
                }

                @Override
                public void onProgress(int progress) {
                }
            });
        }
    }
}
