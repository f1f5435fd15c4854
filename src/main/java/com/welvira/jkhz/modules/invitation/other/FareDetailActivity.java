/*
 * Shows a fare detail screen: the launching Intent supplies ids, a message, an amount and a flag,
 * and the flag picks which header sits above a list of people. setLogic builds the RecyclerView,
 * then sends one MyBusinessApi request with flag 5 and the ids. HttpManager reports back through
 * onNext or onError on this activity. onNext parses the JSON into FarePayBean and appends its
 * items to the list the adapter reads. initHeader reads mFlag, mAcount and mMessage, so getIntents
 * must run before setLogic.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.HeaderAndFooterWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.message.bean.FarePayBean;
import com.welvira.jkhz.modules.person.api.MyBusinessApi;
import com.welvira.jkhz.modules.person.other.WalletActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class FareDetailActivity extends AbsBaseActivity implements HttpOnNextListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rv_fare_list)
    RecyclerView rv_fare_list;

    /**
     * These defaults only last until getIntents runs. getStringExtra gives null for a missing
     * extra and replaces the "".
     */
    private String mIds = "";
    private String mMessage = "";
    private String mAcount= "";
    /**
     * A value of 1 or 2 selects the detail header and the "ended" label. Any other value selects
     * the pay header.
     */
    private int mFlag = 1;
    private MyBusinessApi mApi;
    private HttpManager mHttpManager;
    private TextView tv_detail_count, tv_detail_message, tv_detail_look, tv_detail_hint;

    private LoadMoreWrapper mWrapper;
    /**
     * The same list instance is handed to CommonAdapter, so items that onNext adds here show up
     * once the wrapper is notified.
     */
    private List<FarePayBean.ListBean> mFareLists = new ArrayList<>();


    @Override
    protected int getContentViewID() {
        return R.layout.activity_fare_detail;
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        mIds = getIntent().getStringExtra("IDS");
        mMessage = getIntent().getStringExtra("MSG");
        // The default of 1 matches the field's initial value, so a missing FLAG behaves like flag
        // 1.
        mFlag = getIntent().getIntExtra("FLAG", 1);

        mAcount = getIntent().getStringExtra("ACOUNT");
    }

    @Override
    protected void setLogic() {
        // The adapters are built before the request goes out, so mWrapper already exists when
        // onNext or onError calls back.
        setAdapters();

        mApi = new MyBusinessApi();
        mApi.setFlag(5);
        mApi.setMoments_ids(mIds);
        // This activity is passed both as the context and as the HttpOnNextListener that receives
        // onNext and onError.
        mHttpManager = new HttpManager(this, this);
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(FareDetailActivity.this);
            }
        });
    }

    @Override
    protected void setAdapters() {
        // 基础列表
        rv_fare_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_fare_list.setHasFixedSize(true);
        rv_fare_list.addItemDecoration(new NormalDecoration(1, DensityUtils.dip2px(this, 5), DensityUtils.dip2px(this, 5), "#F1F6F9"));
        // Each FarePayBean.ListBean in mFareLists is bound into one person_provide_item row.
        CommonAdapter commonAdapter = new CommonAdapter<FarePayBean.ListBean>(this, R.layout.person_provide_item, mFareLists) {
            @Override
            protected void convert(ViewHolder holder, final FarePayBean.ListBean datas, int position) {
                Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(datas.getAvatar())).asBitmap()
                        .placeholder(R.drawable.default_icon_bg).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into((ImageView) holder.getView(R.id.iv_item_photo_invitation));
                // The certification badge shows only when verify_status is exactly "2". Null or
                // any other value hides it.
                holder.getView(R.id.view_header_certification).setVisibility(TextUtils.equals("2", datas.getVerify_status()) ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tv_item_name_invitation, datas.getNickname());

                ImageView cb_item_search_mobile = (ImageView) holder.getView(R.id.cb_item_search_mobile);
                if (TextUtils.isEmpty(datas.getMobile())) {
                    cb_item_search_mobile.setVisibility(View.GONE);
                } else {
                    cb_item_search_mobile.setVisibility(View.VISIBLE);
                    cb_item_search_mobile.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }

                final TextView tv_item_company_invitation = holder.getView(R.id.tv_item_company_invitation);
                tv_item_company_invitation.setVisibility(View.GONE);
                holder.setText(R.id.tv_item_role_invitation, datas.getPosition());

                CheckBoxWithLeftIcon cb_item_provide_invitation = holder.getView(R.id.cb_item_provide_invitation);
                // Only under flag 1 or 2 does status "1" replace the amount with "已结束". For
                // example, flag 3 with status "1" and reward_amount 12 still shows "12元".
                if ((1 == mFlag || 2 == mFlag) && TextUtils.equals("1", datas.getStatus())) {
                    cb_item_provide_invitation.setText("已结束");
                } else {
                    cb_item_provide_invitation.setText(datas.getReward_amount() + "元");
                }
                // reward_as "1" and "2" each pick an icon. Other values set no drawable in this
                // method.
                if (TextUtils.equals("1", datas.getReward_as()))
                    cb_item_provide_invitation.setLeftDrawable(ContextCompat.getDrawable(mContext, R.drawable.provide_provide_icon));
                else if (TextUtils.equals("2", datas.getReward_as()))
                    cb_item_provide_invitation.setLeftDrawable(ContextCompat.getDrawable(mContext, R.drawable.provide_need_icon));

                TextView tv_item_content_invitation = holder.getView(R.id.tv_item_content_invitation);
                if (TextUtils.isEmpty(datas.getSummary())) {
                    tv_item_content_invitation.setVisibility(View.GONE);
                } else {
                    tv_item_content_invitation.setText(datas.getSummary());
                    tv_item_content_invitation.setVisibility(View.VISIBLE);
                }
                // created_at is parsed with Long.valueOf, so a non-numeric string throws
                // NumberFormatException while the row is bound.
                holder.setText(R.id.tv_item_time_invitation, FormatTimeUtil.getDistanceTime(Long.valueOf(datas.getCreated_at())));

                // Concatenating "" turns whatever type getDistance returns into the string that
                // formatDistance expects.
                String distance = FormatTimeUtil.formatDistance(datas.getDistance()+"");
                TextView cb_item_locate_invitation = holder.getView(R.id.cb_item_locate_invitation) ;
                cb_item_locate_invitation.setText(distance);
            }
        };
        // CommonAdapter is wrapped by HeaderAndFooterWrapper for the header, which is wrapped
        // again by LoadMoreWrapper. Only the outermost wrapper is attached and notified.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(commonAdapter);
        initHeader(headerAndFooterWrapper);

        mWrapper = new LoadMoreWrapper<>(this, headerAndFooterWrapper);
        rv_fare_list.setAdapter(mWrapper);
        // The list stays hidden until onNext or onError makes it visible.
        rv_fare_list.setVisibility(View.GONE);
    }

    /**
     * The header is chosen once here by mFlag, so the amount, the message and the flag must be
     * read before setAdapters runs.
     */
    private void initHeader(HeaderAndFooterWrapper headerAndFooterWrapper) {
        View headerView;
        if (1 == mFlag || 2 == mFlag) {
            headerView = getLayoutInflater().inflate(R.layout.fare_detail_header, rv_fare_list, false);
            tv_detail_hint = (TextView) headerView.findViewById(R.id.tv_detail_hint);
            tv_detail_count = (TextView) headerView.findViewById(R.id.tv_detail_count);
            tv_detail_message = (TextView) headerView.findViewById(R.id.tv_detail_message);
            tv_detail_look = (TextView) headerView.findViewById(R.id.tv_detail_look);
            // The amount is shown as received, so an amount of "8.5" reads "￥8.5元".
            tv_detail_count.setText("￥" + mAcount + "元");
            if (TextUtils.isEmpty(mMessage)) {
                tv_detail_message.setVisibility(View.GONE);
            } else {
                tv_detail_message.setText(mMessage);
            }
            // Flag 1 shows the wallet link. Flag 2 uses INVISIBLE, which keeps the link's space in
            // the layout while hiding it, and changes the hint text.
            if (1 == mFlag) {
                tv_detail_look.setVisibility(View.VISIBLE);
            } else {
                tv_detail_look.setVisibility(View.INVISIBLE);
                tv_detail_hint.setText("对方已收钱");
            }
            tv_detail_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(FareDetailActivity.this, WalletActivity.class));
                }
            });
        } else {
            // Every flag other than 1 or 2 uses the pay header. It shows the amount and the
            // message, and makes the message field non-clickable.
            headerView = getLayoutInflater().inflate(R.layout.fare_pay_header, rv_fare_list, false);
            TextView tv_fare_count = (TextView) headerView.findViewById(R.id.tv_fare_count);
            tv_fare_count.setText( "￥"+mAcount + "元");
            final EditText et_fare_explain = (EditText) headerView.findViewById(R.id.et_fare_explain);
            et_fare_explain.setClickable(false);
            et_fare_explain.setText(mMessage);
            TextView tv_fare_title = (TextView) headerView.findViewById(R.id.tv_fare_title);
            tv_fare_title.setText("关联到的供求");
        }
        headerAndFooterWrapper.addHeaderView(headerView);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onNext(String resulte, String method) {
        LogUtils.i(TAG, "===detail=====" + resulte);
        FarePayBean farePayBean = JSONObject.parseObject(resulte, FarePayBean.class);
        List<FarePayBean.ListBean> list = farePayBean.getList();
        // A null or empty list adds nothing, yet the wrapper is still notified and the list shown,
        // so only the header appears.
        if (list != null && list.size() > 0) {
            // The items are appended rather than replacing the list. The request is sent once in
            // setLogic, so this runs once per screen.
            mFareLists.addAll(list);
        }
        mWrapper.notifyDataSetChanged();
        rv_fare_list.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Object e) {
        // On failure, the list is still revealed so the header built from the Intent data stays
        // visible, with no rows.
        rv_fare_list.setVisibility(View.VISIBLE);
    }
}
