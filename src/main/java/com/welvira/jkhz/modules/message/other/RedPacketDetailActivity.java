/*
 * Shows a red packet: the sender's name and avatar, the remark, the amount the current user got, a
 * summary of claims and the list of claims. getIntents reads the packet id and chat flag;
 * onLoadFinished builds a RedPacketDetailApi for that id and starts the presenter. The reply
 * arrives as JSON in showMessage, which parses it into packetHistory and only then calls
 * setAdapters to fill the views.
 */
package com.welvira.jkhz.modules.message.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.RedPacketDetaliListAdapter;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.YaoYueListView;
import com.welvira.jkhz.modules.message.api.RedPacketDetailApi;
import com.welvira.jkhz.modules.message.bean.RedPacketHistory;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 红包详情
 */
public class RedPacketDetailActivity extends RxBaseActivity<SimplePresenter<RedPacketDetailActivity, RedPacketDetailApi>> {
    @BindView(R.id.title_head)
    TitleStyleView title_head;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_head)
    RoundImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_residue_number_hint)
    TextView tv_residue_number_hint;
    @BindView(R.id.list_item)
    YaoYueListView list_item;
    @BindView(R.id.sv)
    ScrollView sv;
    private String red_packet_id;
    private RedPacketDetailApi detailApi;
    private RedPacketHistory packetHistory;
    /**
     * A non-empty value switches the summary text and the hint to their chat forms in setAdapters.
     */
    private String mChat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the red packet colour once the base class has finished its own setup.
        setTitleStateColor(R.color.red_packet_color);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_red_packet_detail;
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // The id must be read here, before onLoadFinished copies it into the request.
        red_packet_id = intent.getStringExtra("red_packet_id");
        mChat = intent.getStringExtra("chat");
    }

    @Override
    protected void initEvent() {
        goBack(this, title_head);
    }

    @Override
    protected void setAdapters() {
        // Keeps the list inside the scroll view from taking focus.
        list_item.setFocusable(false);
        // Depends on showMessage having already parsed packetHistory.
        RedPacketHistory.DataBean data = packetHistory.getData();
        tv_name.setText(data.getNickname());
        tv_desc.setText(data.getRemark());
        //当前用户是否获取到了该红包 0没有领取，1领取了
        if (1 == data.getIs_get()) {
            //显示钱
            tv_money.setText(String.format(getString(R.string.full_money), data.getGet_money()));
            // The hint is shown only when the current user got money; the chat branch below may
            // change or hide it.
            tv_hint.setVisibility(View.VISIBLE);
        } else {
            //隐藏钱
            tv_money.setVisibility(View.GONE);
        }
        //是否领取完毕
        if (data.getIs_finish() == 1) {
            // Finished packet: the summary uses the claim count, the total fee and the time from
            // creation to the last listed claim; a null or empty list passes "0" as that end time.
            List<RedPacketHistory.ListBean> list = packetHistory.getList();
            tv_residue_number_hint.setText(String.format(getString(R.string.get_red_packet_over),
                    data.getGet_count(),
                    data.getTotal_fee(),
                    FormatTimeUtil.formatTimeDiffer(data.getCreated_at(),
                            list == null || list.size() == 0 ? "0" : list.get(list.size() - 1).getCreated_at())));
        } else {
            // Unfinished packet: the summary shows the total number of shares and how many have
            // been claimed.
            tv_residue_number_hint.setText(String.format(getString(R.string.get_red_packet),
                    data.getTotal_number(),
                    data.getGet_count()));
        }
        // In a chat this runs last, so it always replaces the summary above with the unfinished
        // form, even when the packet is finished.
        if (!TextUtils.isEmpty(mChat)) {
            tv_residue_number_hint.setText(String.format(getString(R.string.get_red_packet),
                    data.getTotal_number(),
                    data.getGet_count()));
            // Unfinished packets get a waiting hint; finished ones hide the hint.
            if (data.getIs_finish() == 0) {
                tv_hint.setText("等待对方领取红包");
            } else {
                tv_hint.setVisibility(View.GONE);
            }
        }

        // The avatar is centre-cropped, and both the source and the resized image are cached on
        // disk.
        Glide.with(this).load(data.getAvatar()).centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_head);
        // A list adapter is set only when there are claims; otherwise the list is left without
        // one.
        if (packetHistory.getList() != null && packetHistory.getList().size() > 0) {
            RedPacketDetaliListAdapter redPacketDetaliListAdapter = new RedPacketDetaliListAdapter(this, packetHistory.getList());
            list_item.setAdapter(redPacketDetaliListAdapter);
        }
    }

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    public BasePresenter getClazz() {
        // Builds the presenter bound to this activity.
        return new SimplePresenter(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<RedPacketDetailActivity, RedPacketDetailApi>> loader, SimplePresenter<RedPacketDetailActivity, RedPacketDetailApi> data) {
        // Keeps the loaded presenter and attaches this view before the request is set up and
        // started.
        mPresenter = data;
        detailApi = new RedPacketDetailApi();
        detailApi.setRxAppCompatActivity(this);

        mPresenter.onViewAttached(this);
        // Shows a progress indicator during the request and sets flag 1 on it.
        detailApi.setShowProgress(true).setFlag(1);
        detailApi.setRed_packet_id(red_packet_id);
        mPresenter.setApi(detailApi);

        // Starts the request; its reply comes back through showMessage.
        mPresenter.onStart();
    }

    @Override
    public void showMessage(String msg) {
        // Gson throws on malformed JSON, so setAdapters is reached only with parsed data.
        packetHistory = mGson.fromJson(msg, RedPacketHistory.class);
        setAdapters();
    }
}
