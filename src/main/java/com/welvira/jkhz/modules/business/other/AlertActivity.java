/*
 * Shows a list of alert entries fetched with an AlertApi and lets the user clear them.
 * initLoaderManager prepares an empty list, a request with flag 0 and an HttpManager, and setLogic
 * sends that request and builds the adapter over the same list. A right-toolbar tap sets the
 * request's flag to 1 and sends it again. onNext reads that flag to decide whether a response
 * holds new rows to append or confirms a clear, after which the activity closes with a delay.
 * Tapping a row opens IndustryActivity for its moment, and tapping an avatar opens
 * InviteDetailActivity for its user.
 */
package com.welvira.jkhz.modules.business.other;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.modules.business.api.AlertApi;
import com.welvira.jkhz.modules.business.bean.AlertBean;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class AlertActivity extends AbsBaseActivity implements HttpOnNextListener {

    private static final String TAG = "AlertActivity";
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.rv_alert_list)
    RecyclerView rv_alert_list;
    private CommonAdapter<AlertBean.ListBean> mAlertAdapter;
    /**
     * Backing list handed to the adapter in setAdapters; onNext grows or empties it and then
     * notifies the adapter, and the click handlers index it by adapter position.
     */
    private List<AlertBean.ListBean> mAlerts;
    /**
     * One request object serves both loading and clearing, and its flag is the only thing onNext
     * uses to tell the two responses apart.
     */
    private AlertApi mApi;
    private HttpManager mHttpManager;

    @Override
    protected void initLoaderManager() {
        mAlerts = new ArrayList<>();
        mApi = new AlertApi();
        mApi.setFlag(0);
        mHttpManager = new HttpManager(this, this);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        // Initial load with flag 0, so its response is appended to the list in onNext.
        mHttpManager.doHttpActivityDealWithNo(mApi);
        setAdapters();
    }

    @Override
    protected void initEvent() {
        // initEvent needs setAdapters to have run already, because it registers the item listener
        // on mAlertAdapter below.
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // The flag stays 1 from here on, so every later response for this request is
                // handled as a clear rather than a load.
                mApi.setFlag(1);
                mHttpManager.doHttpActivityDealWithNo(mApi);
            }
        });
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(AlertActivity.this);
            }
        });
        /**
         * 阅读消息
         */
        mAlertAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(AlertActivity.this, IndustryActivity.class);
                AlertBean.ListBean items = mAlerts.get(position);
                // IndustryActivity receives flag 52 and this row's moment id in whos. position
                // indexes mAlerts directly, which holds because the adapter was built over this
                // same list.
                intent.putExtra("flag", 52);
                intent.putExtra("whos", items.getMoments_id());
                startActivity(intent);
            }

            @Override
            public void onClick(View v, int flag, int position) {
                // This is reached from the avatar listener in convert, which passes flag 1. The
                // flag is not read here, and only the row's uid and nickname are passed on.
                Intent intent = new Intent(AlertActivity.this, InviteDetailActivity.class);
                AlertBean.ListBean items = mAlerts.get(position);
                intent.putExtra("whos", items.getUid());
                intent.putExtra("nickName", items.getNickname());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void setAdapters() {
        rv_alert_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // convert runs for every bound row, recycled views included, so each optional view is
        // hidden first and shown only for its own case. Without that reset, a view would keep the
        // state of the row that used it last.
        mAlertAdapter = new CommonAdapter<AlertBean.ListBean>(this, R.layout.business_item_alert, mAlerts) {
            @Override
            protected void convert(ViewHolder holder, AlertBean.ListBean t, int position) {
                RoundImageView circle_alert_img = holder.getView(R.id.circle_alert_img);
                circle_alert_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mOnItemClickListener is the listener registered in initEvent; the
                        // position used is the one captured when this row was bound.
                        mOnItemClickListener.onClick(view, 1, position);
                    }
                });
                // The avatar thumbnail is requested at 44dp square, converted to pixels by
                // DensityUtils, and the default background shows while it loads or if it fails.
                Glide.with(AlertActivity.this).load(BitmapUtils.getThumbnail(t.getAvatar()))
                        .override(DensityUtils.dip2px(AlertActivity.this, 44), DensityUtils.dip2px(AlertActivity.this,
                                44))
                        .placeholder(R.drawable.default_icon_bg)
                        .error(R.drawable.default_icon_bg)
                        .into(circle_alert_img);
                View iv_bus_approve = holder.getView(R.id.iv_bus_approve);
                ViewUtils.visibility(false, iv_bus_approve);
                // The badge shows only when verify_status is "2"; TextUtils.equals treats a null
                // status as unequal, so the badge stays hidden.
                if(TextUtils.equals("2",t.getVerify_status())){
                    iv_bus_approve.setVisibility(View.VISIBLE);
                }

                holder.setText(R.id.tv_alert_name, t.getNickname());
                /**
                 * 分享、cell中间区域内容
                 */
                TextView tv_alert_integrity = (TextView) holder.getView(R.id.tv_alert_integrity);
                ImageView iv_alert_zan = (ImageView) holder.getView(R.id.iv_alert_zan);
                ViewUtils.visibility(false, tv_alert_integrity, iv_alert_zan);
                // A message_type of "0" shows the fixed referYou string and "1" shows the entry's
                // own message. Any other value, null included, shows the like icon instead of
                // text.
                if (TextUtils.equals("0", t.getMessage_type())) {
                    tv_alert_integrity.setVisibility(View.VISIBLE);
                    tv_alert_integrity.setText(getString(R.string.referYou));
                } else if (TextUtils.equals("1", t.getMessage_type())) {
                    tv_alert_integrity.setVisibility(View.VISIBLE);
                    tv_alert_integrity.setText(t.getMessage());
                } else {// 点赞你的
                    iv_alert_zan.setVisibility(View.VISIBLE);
                }
                // created_at must be a decimal number string, because Long.valueOf throws
                // NumberFormatException for null or non-numeric text.
                holder.setText(R.id.tv_alert_time, FormatTimeUtil.getDistanceTime(Long.valueOf(t.getCreated_at())));
                /**
                 * 内容区域，文字/图片
                 */
                TextView tv_alert_content = (TextView) holder.getView(R.id.tv_alert_content);
                ImageView iv_alert_content = (ImageView) holder.getView(R.id.iv_alert_content);
                ViewUtils.visibility(false, tv_alert_content, iv_alert_content);
                // A brief_type of "0" shows brief as text, and "1" treats brief as an image
                // address loaded at 62dp. Any other type leaves both content views hidden.
                if (TextUtils.equals("0", t.getBrief_type())) {// 文字
                    tv_alert_content.setVisibility(View.VISIBLE);
                    tv_alert_content.setText(t.getBrief());
                } else if (TextUtils.equals("1", t.getBrief_type())) { // 图片
                    iv_alert_content.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(t.getBrief())) {
                        Glide.with(AlertActivity.this)
                                .load(BitmapUtils.getThumbnail(t.getBrief()))
                                .override(DensityUtils.dip2px(AlertActivity.this, 62), DensityUtils.dip2px
                                        (AlertActivity.this, 62))
                                .placeholder(R.drawable.default_icon_bg)
                                .error(R.drawable.default_icon_bg)
                                .into(iv_alert_content);
                    }
                }
            }
        };
        rv_alert_list.setAdapter(mAlertAdapter);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_alert;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onNext(String resulte, String method) {
        // Flag 0 means a load, and rows are appended rather than replaced, so repeating a load
        // would add the same rows again. A null or empty list leaves the screen untouched.
        if (mApi.getFlag() == 0) { // 正常加载数据
            AlertBean alertBean = JSONObject.parseObject(resulte, AlertBean.class);
            List<AlertBean.ListBean> newDatas = alertBean.getList();
            if (newDatas != null && newDatas.size() > 0) {
                mAlerts.addAll(newDatas);
                mAlertAdapter.notifyDataSetChanged();
            }
        } else {
            // Any non-zero flag is taken as a finished clear: the local list is emptied, a
            // snackbar reports success ("清除成功!") and the activity closes after a delay.
            mAlerts.clear();
            mAlertAdapter.notifyDataSetChanged();
            showSnackbarUtil("清除成功!");
            delayFinishActivity(this);
        }
    }

    /**
     * Failures show nothing and leave the list unchanged, as do the empty message callbacks above.
     */
    @Override
    public void onError(Object e) {

    }


}
