/*
 * Shows the detail of one meeting invitation and lets the current user accept, ignore, cancel or
 * rate it. A loader supplies the presenter, and onLoadFinished builds one InvitationMeetApi
 * carrying the interview id from the intent, then starts the first request. showMessage parses its
 * JSON reply, fills the screen through setAdapters and, one second later, points the same api at
 * flag 2 for a second request whose reply showMobile can display. A button tap records the chosen
 * action in mType and first runs a flag-3 request; isBind then maps mType to the flag of the final
 * request. mApi and mPresenter are shared by every step, so each request depends on the flags set
 * just before its onStart call.
 */
package com.welvira.jkhz.modules.message.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.api.InvitationMeetApi;
import com.welvira.jkhz.modules.message.bean.BetweenStatusBean;
import com.welvira.jkhz.modules.message.bean.InvitationMeetDetailBean;
import com.welvira.jkhz.modules.message.chat.LookLocateActivity;
import com.welvira.jkhz.modules.message.presenter.InvitationMeetPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InvitationMeetActivity extends AbsBaseActivity<InvitationMeetPresenter> implements LoaderManager.LoaderCallbacks<InvitationMeetPresenter>, View.OnClickListener {
    /**
     * Used for all three screens started from onClick. onActivityResult checks this code together
     * with RESULT_OK and a non-null Intent before it updates the rating button.
     */
    private static final int APPRAISE_REQUEST_CODE = 100;

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.iv_header_photo)
    RoundImageView iv_header_photo;
    @BindView(R.id.view_header_certification)
    View view_header_certification;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.tv_header_company)
    TextView tv_header_company;
    @BindView(R.id.view_header_divider)
    View view_header_divider;
    @BindView(R.id.tv_header_position)
    TextView tv_header_position;
    @BindView(R.id.tv_header_role)
    TextView tv_header_role;
    @BindView(R.id.tv_header_effect)
    TextView tv_header_effect;
    @BindView(R.id.pg_header_rank)
    ContentLoadingProgressBar pg_header_rank;
    @BindView(R.id.tv_header_rank)
    TextView tv_header_rank;
    @BindView(R.id.tv_header_mobile_detail)
    TextView tv_header_mobile_detail;
    @BindView(R.id.tv_header_area_detail)
    TextView tv_header_area_detail;
    @BindView(R.id.tv_header_location)
    TextView tv_header_location;
    @BindView(R.id.tv_info_address)
    TextView tv_info_address;
    @BindView(R.id.cb_infos_address)
    LargeTouchableAreas cb_infos_address;
    @BindView(R.id.tv_info_time)
    TextView tv_info_time;
    @BindView(R.id.tv_info_explain)
    TextView tv_info_explain;
    @BindView(R.id.tv_info_ok)
    TextView tv_info_ok;
    @BindView(R.id.tv_info_cancel)
    TextView tv_info_cancel;
    @BindView(R.id.tv_info_appraise)
    TextView tv_info_appraise;


    /**
     * Read from the "whos" extra, or null when that extra is absent. It is passed to the api in
     * onLoadFinished and sent to the rating screen as "from_user".
     */
    private String mInterview_id;
    /**
     * Created only in onLoadFinished and reused for every request. Each step changes its flag (2,
     * 3, -1, 1 or 4) and options before calling mPresenter.onStart, so anything that uses it
     * before the loader finishes meets null.
     */
    private InvitationMeetApi mApi;
    private String mCreatedById;       //---------发起邀约的人id
    /**
     * Stays null until showMessage parses the reply. setAdapters and every onClick branch except
     * the two action buttons read it, so those paths need that reply first.
     */
    private InvitationMeetDetailBean.DataBean mData;
    /**
     * Set in onClick just before checkBindMobile and read later by isBind. The starting value 0
     * matches no case there, so isBind does nothing until a button has been tapped.
     */
    private int mType = 0;  //-1:忽略  1:接受或同意  2:取消

    @Override
    protected void initLoaderManager() {
        // Id 22 names this screen's presenter loader. onCreateLoader supplies the presenter and
        // onLoadFinished wires it up.
        getSupportLoaderManager().initLoader(22, null, this);
    }

    @Override
    protected void getIntents() {
        mInterview_id = getIntent().getStringExtra("whos");
    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {
        // The left toolbar action closes this screen through the app-wide AppManager rather than
        // by calling finish() here.
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(InvitationMeetActivity.this);
            }
        });
        // All five views share the one onClick below, which dispatches on the view id.
        cb_infos_address.setOnClickListener(this);
        tv_info_ok.setOnClickListener(this);
        tv_info_cancel.setOnClickListener(this);
        tv_info_appraise.setOnClickListener(this);
        iv_header_photo.setOnClickListener(this);

    }

    @Override
    protected void setAdapters() {
        // Called from showMessage once mData is set. The creator id saved here decides, in status
        // "0", whether the current user is the one who sent the invitation.
        InvitationMeetDetailBean.DataBean.UserBean user = mData.getUser();
        mCreatedById = mData.getCreated_by();

        // The avatar thumbnail is sized to a 50dp square, converted to pixels by
        // DensityUtils.dip2px.
        Glide.with(InvitationMeetActivity.this).load(BitmapUtils.getThumbnail(user.getAvatar())).override(DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50)).into(iv_header_photo);
        // The badge shows only when verify_status equals "2". TextUtils.equals returns false for
        // null, so a missing status hides it.
        view_header_certification.setVisibility(TextUtils.equals("2", user.getVerify_status()) ? View.VISIBLE : View.GONE);
        tv_header_name.setText(user.getNickname());
        tv_header_company.setVisibility(View.GONE);
        view_header_divider.setVisibility(View.GONE);
        tv_header_position.setText(user.getPosition());
        tv_header_role.setText(user.getTag_identity_name());
        tv_header_effect.setText(getResources().getString(R.string.testEffect) + user.getInfluence());
        // The progress arrives as a string and is rounded up before the int cast, so "42.1"
        // becomes 43. A null or non-numeric value makes Double.valueOf throw.
        double ceil = Math.ceil(Double.valueOf(user.getIntegrity_progress()));
        pg_header_rank.setProgress((int) ceil);
        tv_header_rank.setText("LV" + user.getIntegrity_level());
        tv_header_area_detail.setText("未知");
        tv_info_address.setText(mData.getAddress().getDetail());
        tv_info_time.setText(FormatTimeUtil.strToDateLong(mData.getTime()));
        tv_info_explain.setText(mData.getRemark());
        // The status string chooses which of the ok, cancel and appraise buttons show, and how the
        // ok button reads. A value outside "0" to "5" leaves them as laid out, and a null status
        // makes the String switch throw NullPointerException.
        switch (mData.getStatus()) {
            case "0":
                // The stored id is turned into text with "" + so it can be compared with
                // created_by as strings. The inviter sees a single cancel-meet button; the invitee
                // gets both accept and ignore.
                if (TextUtils.equals(mCreatedById, "" + SharePrefUtils.getInstance().getId())) {//-------自己发起
                    tv_info_ok.setVisibility(View.VISIBLE);
                    tv_info_cancel.setVisibility(View.GONE);
                    tv_info_appraise.setVisibility(View.GONE);
                    tv_info_ok.setTextColor(getResources().getColor(R.color.invitation_business));
                    tv_info_ok.setText(getResources().getString(R.string.cancel_meet));
                    tv_info_ok.setBackgroundResource(R.drawable.btn_white_radius);
                } else {
                    tv_info_ok.setVisibility(View.VISIBLE);
                    tv_info_cancel.setVisibility(View.VISIBLE);
                    tv_info_appraise.setVisibility(View.GONE);
                }

                break;
            // Status "1" shows only the cancel-meet button, styled the same as the inviter's case
            // in "0".
            case "1":
                tv_info_ok.setVisibility(View.VISIBLE);
                tv_info_cancel.setVisibility(View.GONE);
                tv_info_appraise.setVisibility(View.GONE);
                tv_info_ok.setTextColor(getResources().getColor(R.color.invitation_business));
                tv_info_ok.setText(getResources().getString(R.string.cancel_meet));
                tv_info_ok.setBackgroundResource(R.drawable.btn_white_radius);
                break;
            case "2":
                // created_at is read as seconds and compared with the current time divided from
                // milliseconds to seconds. A value still in the future shows accept and ignore;
                // otherwise is_comment picks the rating state.
                if (Double.valueOf(mData.getCreated_at()) > System.currentTimeMillis() / 1000) {
                    tv_info_ok.setVisibility(View.VISIBLE);
                    tv_info_cancel.setVisibility(View.VISIBLE);
                    tv_info_appraise.setVisibility(View.GONE);
                } else {
                    // is_comment 0 gives a clickable rate button, and 1 gives the waiting text
                    // with clicks off. Any other value leaves the buttons unchanged.
                    if (mData.getIs_comment() == 0) {
                        tv_info_appraise.setVisibility(View.VISIBLE);
                        tv_info_appraise.setText(getResources().getString(R.string.appraise));
                        tv_info_ok.setBackgroundResource(R.drawable.btn_gray_low);
                        tv_info_ok.setVisibility(View.GONE);
                        tv_info_cancel.setVisibility(View.GONE);
                        tv_info_appraise.setClickable(true);
                    } else if (1 == mData.getIs_comment()) {
                        tv_info_appraise.setVisibility(View.VISIBLE);
                        tv_info_appraise.setText(getResources().getString(R.string.appraiseWait));
                        tv_info_ok.setBackgroundResource(R.drawable.btn_gray_low);
                        tv_info_ok.setVisibility(View.GONE);
                        tv_info_cancel.setVisibility(View.GONE);
                        tv_info_appraise.setClickable(false);
                    }
                }
                break;

            // Status "3" hides all three buttons. The appraise text is still set even though the
            // button is not visible.
            case "3":
                tv_info_appraise.setVisibility(View.GONE);
                tv_info_appraise.setText(getResources().getString(R.string.appraise_look));
                tv_info_ok.setBackgroundResource(R.drawable.btn_gray_low);
                tv_info_ok.setVisibility(View.GONE);
                tv_info_cancel.setVisibility(View.GONE);
                break;
            // Status "4" shows one ok button labelled with the cancel_invitation text and makes it
            // clickable again.
            case "4":
                tv_info_ok.setVisibility(View.VISIBLE);
                tv_info_cancel.setVisibility(View.GONE);
                tv_info_appraise.setVisibility(View.GONE);
                tv_info_ok.setTextColor(getResources().getColor(R.color.invitation_business));
                tv_info_ok.setText(getResources().getString(R.string.cancel_invitation));
                tv_info_ok.setBackgroundResource(R.drawable.btn_white_radius);
                tv_info_ok.setClickable(true);
                break;
            // Status "5" leaves only the cancel button, greyed with the ignored text and made
            // non-clickable.
            case "5":
                tv_info_cancel.setTextColor(getResources().getColor(R.color.toolbar_bg));
                tv_info_cancel.setText(getResources().getString(R.string.applyIgnores));
                tv_info_cancel.setBackgroundResource(R.drawable.btn_gray_low);
                tv_info_cancel.setVisibility(View.VISIBLE);
                tv_info_cancel.setClickable(false);
                tv_info_ok.setVisibility(View.GONE);
                tv_info_appraise.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_invitation_meet;
    }

    @Override
    public void showMessage(String data) {
        // A reply without a data field leaves mData null, and setAdapters then fails at
        // mData.getUser().
        InvitationMeetDetailBean invitationMeetDetailBean = JSONObject.parseObject(data, InvitationMeetDetailBean.class);
        mData = invitationMeetDetailBean.getData();
        setAdapters();
        //---------------------查询绑定信息
        Observable.timer(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mApi.setFlag(2);
                mApi.setShowProgress(false);
                mApi.setTo_uid(mData.getTo_uid());
                mPresenter.onStart();
            }
        });
    }

    /**
     * Confirms the acceptance, schedules the screen to close and hides the ignore button in the
     * meantime.
     */
    public void showAccept() {
        showSnackbarUtil("您已接受邀约请求!");
        delayFinishActivity(this);
        tv_info_cancel.setVisibility(View.GONE);
    }

    /**
     * Relabels the ok button as ignored and disables it so the action cannot be sent again.
     */
    public void showRefused() {
        LogUtils.i(TAG, "======276====showRefused==");
        showSnackbarUtil("您已拒绝邀约请求!");
        tv_info_ok.setText(getResources().getString(R.string.ignore_invitation));
        tv_info_ok.setBackgroundResource(R.drawable.btn_gray_low);
        tv_info_ok.setClickable(false);
    }

    /**
     * The mobile number is shown only when an exchange record exists and its status is "1".
     * Otherwise the field keeps its previous text. A reply with no data object throws at
     * getData().
     */
    public void showMobile(String data) {
        BetweenStatusBean betweenStatusBean = JSONObject.parseObject(data, BetweenStatusBean.class);
        if (null != betweenStatusBean.getData().getExchange() && TextUtils.equals("1", betweenStatusBean.getData().getExchange().getStatus())) {
            tv_header_mobile_detail.setText(betweenStatusBean.getData().getExchange().getMobile());
        }
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Navigation taps build an Intent that is started for a result at the end. The action buttons
     * instead set mType and start the flag-3 request, leaving intent null.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.cb_infos_address:
                intent = new Intent(this, LookLocateActivity.class);
                // The coordinates arrive as strings. Non-numeric values make Double.valueOf throw
                // before the screen opens.
                intent.putExtra("LATITUDE", Double.valueOf(mData.getAddress().getLatitude()));
                intent.putExtra("LONGITUDE", Double.valueOf(mData.getAddress().getLongitude()));
                break;
            case R.id.tv_info_ok:
                // The meaning of the tap comes from the button's current text. The cancel_meet
                // label, set by setAdapters for the inviter in status "0" and for status "1",
                // means cancel (2). Any other label means accept (1).
                if (TextUtils.equals(getResources().getString(R.string.cancel_meet), tv_info_ok.getText().toString())) {//---------取消
                    LogUtils.i(TAG, "======308======" + SharePrefUtils.getInstance().getId());
                    mType = 2;
                } else {//------------同意
                    LogUtils.i(TAG, "======310======");
                    mType = 1;
                }
                checkBindMobile();
                break;
            case R.id.tv_info_cancel:
                LogUtils.i(TAG, "======313====忽略==");
                mType = -1;
                checkBindMobile();
                break;
            case R.id.tv_info_appraise:
                // The rating screen gets the other user's id and this interview id.
                intent = new Intent(this, AppraiseActivity.class);
                intent.putExtra("to_users", mData.getTo_uid());
                intent.putExtra("from_user", mInterview_id);
                LogUtils.i(TAG, "==========tv_info_appraise==============");
                break;
            case R.id.iv_header_photo:
                intent = new Intent(this, InviteDetailActivity.class);
                intent.putExtra("whos", mData.getUser().getId());
                intent.putExtra("nickName", mData.getUser().getNickname());
                break;
        }
        // Only the three navigation branches reach this point with a non-null intent.
        if (null != intent)
            startActivityForResult(intent, APPRAISE_REQUEST_CODE);
    }

    @Override
    public Loader<InvitationMeetPresenter> onCreateLoader(int id, Bundle args) {
        // The factory creates a presenter bound to this activity whenever the loader asks for one.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new InvitationMeetPresenter(InvitationMeetActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<InvitationMeetPresenter> loader, InvitationMeetPresenter data) {
        // The api is configured with the interview id and this activity and handed to the
        // presenter before onStart, so the first request already carries them.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new InvitationMeetApi();
        mApi.setInterview_id(mInterview_id);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<InvitationMeetPresenter> loader) {
        // After a reset, a pending timer or a later tap that calls mPresenter.onStart would meet
        // null.
        mPresenter = null;
    }

    /**
     * First step of every action: switch to flag 3 with no progress indicator and restart. isBind
     * continues with the action stored in mType.
     */
    private void checkBindMobile() {
        mApi.setFlag(3);
        mApi.setShowProgress(false);
        mPresenter.onStart();
    }

    public void isBind() {
        LogUtils.i(TAG, "======370====isBind==");
        // mType -1 maps to flag -1, 1 to flag 1 and 2 to flag 4. Any other value sends nothing.
        switch (mType) {
            case -1://---------拒绝(忽略)
                mApi.setFlag(-1);
                mPresenter.onStart();
                break;
            case 1://------------同意
                mApi.setFlag(1);
                mPresenter.onStart();
                break;
            case 2://------------取消
                mApi.setFlag(4);
                mPresenter.onStart();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any started screen that returns RESULT_OK with data marks the rating as done and makes
        // the button non-clickable.
        if (APPRAISE_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && null != data) {
            tv_info_appraise.setText(getResources().getString(R.string.appraiseStatus));
            tv_info_appraise.setClickable(false);
            LogUtils.i(TAG, "=====onActivityResult=========");
        }
    }

    /**
     * Confirms the cancellation, then greys the ok button, relabels it with the cancel_invitation
     * text and disables it.
     */
    public void cancel() {
        showSnackbarUtil("您已取消邀约请求!");
        tv_info_ok.setText(getResources().getString(R.string.cancel_invitation));
        tv_info_ok.setBackgroundResource(R.drawable.btn_gray_low);
        tv_info_ok.setClickable(false);
    }
}
