package com.welvira.jkhz.modules.message.other;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.Loader;
import android.view.View;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.modules.business.other.AlertActivity;
import com.welvira.jkhz.modules.message.bean.MessageAlertBean;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;

import rx.Observable;

/**
 * 消息小秘书
 */
public class SecretaryActivity extends RxBaseActivity<SimplePresenter<SecretaryActivity, BaseApi>> implements View.OnClickListener {


    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rl_secretary_service)
    CommItemStyle rl_secretary_service;
    @BindView(R.id.rl_secretary_invitation)
    CommItemStyle rl_secretary_invitation;//邀约
    @BindView(R.id.rl_secretary_notification)
    CommItemStyle rl_secretary_notification;//报警
    @BindView(R.id.rl_system_inform)
    CommItemStyle rl_system_inform;//系统通知
    private MessageAlertBean mAlertBean;
    private BaseApi mBaseApi;


    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_secretary;
    }

    @Override
    public void showMessage(String json) {
        mAlertBean = mGson.fromJson(json, MessageAlertBean.class);
        visibilityRedDot(rl_secretary_invitation, mAlertBean.getList().getInterview_count());
        visibilityRedDot(rl_secretary_notification, mAlertBean.getList().getMoments_message_count());
        visibilityRedDot(rl_system_inform, mAlertBean.getList().getSystem_notice_count());
    }

    @Override
    protected void setLogic() {

    }


    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter(this);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(view -> finish());
        rl_secretary_notification.setOnClickListener(this);
        rl_secretary_invitation.setOnClickListener(this);
        rl_system_inform.setOnClickListener(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<SecretaryActivity, BaseApi>> loader, SimplePresenter<SecretaryActivity, BaseApi> data) {
        mPresenter = data;

        mBaseApi = new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.getMessageHeader();
            }
        };
        mBaseApi.setCache(false);
        mBaseApi.setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mPresenter.setApi(mBaseApi);
        mPresenter.onStart();
    }

    private void visibilityRedDot(CommItemStyle commItemStyle, int count) {
        commItemStyle.setRight2Visibility(count <= 0 ? true : false);
        commItemStyle.setRight2TextII(count + "");
        commItemStyle.getRight2Tv().setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            //邀约列表
            case R.id.rl_secretary_invitation:
                intent = new Intent(this, MyInvitationActivity.class);
                rl_secretary_invitation.setRight2Visibility(true);
                break;
            //动态通知
            case R.id.rl_secretary_notification:
                intent = new Intent(this, AlertActivity.class);
                rl_secretary_notification.setRight2Visibility(true);
                break;
            case R.id.rl_system_inform:
                intent = new Intent(this, SystemMessageActivity.class);
                rl_system_inform.setRight2Visibility(true);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
