/*
 * Shows a screen for filing a complaint: it loads complaint types from the server into a
 * single-choice list, sends the chosen type on the toolbar's right action, and offers a popup to
 * call a phone number. One ReportApi instance carries every request, and its flag decides both
 * which endpoint getObservable calls and how onNext reads the reply. The type list in mTypes is
 * the same list the adapter shows, so appending to it and notifying the adapter is enough to fill
 * the screen. mSelectedPos and mSelectedTypeId record the single marked row and are updated
 * together in the row click handler.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.modules.invitation.bean.ReportTypeBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReportActivity extends AbsBaseActivity implements HttpOnNextListener {
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.cb_complain_tel)
    CheckBoxWithLeftIcon cb_complain_tel;
    @BindView(R.id.rv_complain_list)
    RecyclerView rv_complain_list;

    private HttpManager mHttpManager;
    private ReportApi mApi;
    private CommonAdapter<ReportTypeBean.ListBean> mReportAdapter;
    private ReportWindow reportWindow;

    /**
     * Number shown in the call popup; onNext fills it from the type response, falling back to the
     * phone saved in SharePrefUtils when the response has none.
     */
    private String mTel = "";
    /**
     * Id read from the "whos" extra and sent as module_id with the complaint.
     */
    private String mUserId = "";

    /**
     * Same list instance handed to CommonAdapter, so rows added in onNext appear after
     * notifyDataSetChanged.
     */
    private List<ReportTypeBean.ListBean> mTypes = new ArrayList<>();
    /**
     * An empty id means no type is chosen yet, and the toolbar's right action refuses to submit.
     */
    private String mSelectedTypeId = "";
    /**
     * Index of the row whose radio button is shown; the click handler hides that row before
     * marking a new one.
     */
    private int mSelectedPos = 0;

    /**
     * Sent as the complaint's module; getIntents overwrites it with the "flag" extra, which is
     * null if the caller did not supply it.
     */
    private String flag = "1";

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        mUserId = getIntent().getStringExtra("whos");
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void setLogic() {
        // Passing this as the listener routes every reply to onNext and onError below.
        mHttpManager = new HttpManager(this, this);
        mApi = new ReportApi();
        // Runs before this class ever calls setFlag(1), so getObservable asks for the report type
        // list while the flag is not 1.
        mHttpManager.doHttpActivityDealWithNo(mApi);

        // The adapter must exist before onNext calls notifyDataSetChanged on it.
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(ReportActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View v) {
                if (TextUtils.isEmpty(mSelectedTypeId)) {
                    showSnackbarUtil("请选择投诉类型!");
                } else {
                    // Setting the flag to 1 makes the shared ReportApi send reportSomeOne and
                    // makes onNext treat the reply as a confirmation; nothing sets it back.
                    mApi.setFlag(1);
                    mApi.setModule(flag);
                    mApi.setModule_id(mUserId);
                    mApi.setType(mSelectedTypeId);
                    mApi.setMessage("");
                    mHttpManager.doHttpActivityDealWithNo(mApi);
                }
            }
        });

        cb_complain_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ReportWindow is built on each tap and replaces the one held in
                // reportWindow.
                initPopup();
            }
        });
    }

    @Override
    protected void setAdapters() {
        rv_complain_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_complain_list.setHasFixedSize(true);
        rv_complain_list.addItemDecoration(new NormalDecoration(LinearLayoutManager.VERTICAL, DensityUtils.dip2px(this, 1), DensityUtils.dip2px(this, 1), "#F1F6F9"));

        // Keeps the last pre-selected index; on an empty list mSelectedPos stays 0.
        int len = mTypes.size();
        for (int i = 0; i < len; ++i) {
            if (mTypes.get(i).isSelected()) {
                mSelectedPos = i;
            }
        }

        mReportAdapter = new CommonAdapter<ReportTypeBean.ListBean>(this, R.layout.report_list_item, mTypes) {
            @Override
            protected void convert(ViewHolder holder, final ReportTypeBean.ListBean listBean, final int position) {
                holder.setText(R.id.tv_item_report, listBean.getName());
                final RadioButton radioButton = holder.getView(R.id.rb_item_report);
                // INVISIBLE rather than GONE keeps the row layout the same whether or not it is
                // selected.
                radioButton.setVisibility(listBean.isSelected() ? View.VISIBLE : View.INVISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If the old row is on screen its radio button is hidden directly;
                        // otherwise notifyItemChanged rebinds it later from the cleared model
                        // flag. Example: row 2 marked, tap row 5, so row 2 is hidden, mTypes[2] is
                        // unselected, mSelectedPos becomes 5 and mSelectedTypeId takes row 5's id.
                        ViewHolder viewHolder = (ViewHolder) rv_complain_list.findViewHolderForLayoutPosition(mSelectedPos);
                        if (viewHolder != null) {
                            viewHolder.getView(R.id.rb_item_report).setVisibility(View.INVISIBLE);
                        } else {
                            notifyItemChanged(mSelectedPos);
                        }
                        // Clearing the model flag keeps recycled views correct, since convert
                        // reads isSelected when rebinding.
                        mTypes.get(mSelectedPos).setSelected(false);
                        mSelectedPos = position;
                        listBean.setSelected(true);
                        mSelectedTypeId = listBean.getId();
                        radioButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        rv_complain_list.setAdapter(mReportAdapter);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_report;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onNext(String resultStr, String methods) {
        // A flag of 1 means this reply answers the complaint submission; any other value means it
        // carries the type list.
        if (1 == mApi.getFlag()) {
            showSnackbarUtil("我们已经收到了您的投诉, 将会经快处理!");
            // Waits 2000 ms and then finishes the activity on the main thread, leaving time for
            // the snackbar to be read.
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            AppManager.getAppManager().finishActivity(ReportActivity.this);
                        }
                    });
        } else {
            ReportTypeBean reportTypeBean = JSONObject.parseObject(resultStr, ReportTypeBean.class);
            if (TextUtils.isEmpty(reportTypeBean.getPhone())) {
                mTel = SharePrefUtils.getInstance().getPhone();
            } else {
                mTel = reportTypeBean.getPhone();
            }
            List<ReportTypeBean.ListBean> list = reportTypeBean.getList();
            // New types are appended to mTypes; a null or empty list leaves the screen unchanged.
            if (null != list && list.size() > 0) {
                mTypes.addAll(list);
                mReportAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Object e) {

    }

    /**
     * Both buttons restore the dimming set by lightOff and close the popup; only the call button
     * then dials mTel.
     */
    private View.OnClickListener mReportListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_popup_call:
                    lightOn();
                    reportWindow.dismiss();
                    callToService(mTel);
                    break;
                case R.id.tv_popup_cancel:
                    lightOn();
                    reportWindow.dismiss();
                    break;
            }
        }
    };

    /**
     * Shows the popup centred over mStatusLayout with the current mTel, then dims the screen.
     */
    private void initPopup() {
        reportWindow = new ReportWindow(this, 2, mReportListener);
        reportWindow.setText(mTel);
        reportWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
        lightOff();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, closing the popup if one is still showing.
        if (reportWindow != null && reportWindow.isShowing()) {
            reportWindow.dismiss();
        }
    }

    /**
     * Holds the complaint fields sent by reportSomeOne; the inherited mFlag picks the request.
     */
    static class ReportApi extends BaseApi {
        private String type;
        private String module_id;
        private String module;
        private String message;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        @Override
        public Observable getObservable(HttpService methods) {
            // A flag of 1 sends the stored type, module_id, message and module; any other value
            // asks for the report types.
            return 1 == mFlag ? methods.reportSomeOne(type, module_id, message, module) : methods.getReportType();
        }
    }
}
