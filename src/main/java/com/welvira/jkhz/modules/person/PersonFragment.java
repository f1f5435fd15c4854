/*
 * Shows the signed-in user's profile page. It has a header filled from the cached login entry and
 * then refreshed by a presenter request, a message dot driven by cached statistics, menu rows that
 * open other screens, and a share popup. The presenter arrives through a loader, and
 * onLoadFinished gives it a PersonApi that refreshData and the broadcast receiver reuse, so those
 * paths need the loader to have finished first. Header updates come from a broadcast receiver, an
 * RxBus subscription and the lifecycle methods lazyLoad and onResume, and most of them end in
 * fillHeader. Share results from ShareHelper are reported back to the server through HttpManager.
 */
package com.welvira.jkhz.modules.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.PreviewActivity;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.popup.ShareWindow;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.bean.MessageAlertBean;
import com.welvira.jkhz.modules.message.friend.PhoneLinkmanPersonActivity;
import com.welvira.jkhz.modules.message.other.MyInvitationActivity;
import com.welvira.jkhz.modules.person.api.PersonApi;
import com.welvira.jkhz.modules.person.bean.NewPersonData;
import com.welvira.jkhz.modules.person.other.EditActivity;
import com.welvira.jkhz.modules.person.other.MyBusinessActivity;
import com.welvira.jkhz.modules.person.other.MyCertificateActivity;
import com.welvira.jkhz.modules.person.other.MyCollectActivity;
import com.welvira.jkhz.modules.person.other.MyCommunicateActivity;
import com.welvira.jkhz.modules.person.other.QRCodeActivity;
import com.welvira.jkhz.modules.person.other.SettingActivity;
import com.welvira.jkhz.modules.person.other.SystemInfoActivity;
import com.welvira.jkhz.modules.person.other.VisitorActivity;
import com.welvira.jkhz.modules.person.other.WalletActivity;
import com.welvira.jkhz.modules.person.presenter.PersonPresenter;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.StatusColorUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.BlurTransformation;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Acts as the loader callback for its own presenter, the click listener for each bound row and
 * button, and the listener ShareHelper calls back after a share finishes.
 */
public class PersonFragment extends AbsFragment<PersonPresenter> implements LoaderManager.LoaderCallbacks<PersonPresenter>, View.OnClickListener, ShareHelper.OnShareListener, ShareHelper.OnWxShareListener {
    @BindView(R.id.btn_actionbar_msg)
    ImageButton btn_actionbar_msg;
    @BindView(R.id.btn_actionbar_set)
    ImageButton btn_actionbar_set;
    @BindView(R.id.btn_person_editInfo)
    Button btn_person_editInfo;
    @BindView(R.id.tv_person_position)
    TextView tv_person_position;
    @BindView(R.id.tv_person_rank)
    TextView tv_person_rank;
    @BindView(R.id.tv_person_name)
    TextView tv_person_name;
    @BindView(R.id.tv_person_role)
    TextView tv_person_role;
    @BindView(R.id.tv_person_effect)
    TextView tv_person_effect;
    @BindView(R.id.tv_person_hintCertification)
    TextView tv_person_hintCertification;
    @BindView(R.id.tv_person_noCertification)
    TextView tv_person_noCertification;
    @BindView(R.id.rl_person_business)
    CommItemStyle rl_person_business;
    @BindView(R.id.rl_person_wallet)
    CommItemStyle rl_person_wallet;
    @BindView(R.id.rl_person_provide)
    CommItemStyle rl_person_provide;
    @BindView(R.id.rl_person_invitation)
    CommItemStyle rl_person_invitation;
    @BindView(R.id.rl_person_introduce)
    CommItemStyle rl_person_introduce;
    @BindView(R.id.rl_person_visitor)
    CommItemStyle rl_person_visitor;
    @BindView(R.id.rl_person_collect)
    CommItemStyle rl_person_collect;
    @BindView(R.id.rl_person_certify)
    RelativeLayout rl_person_certify;
    @BindView(R.id.iv_header_photo)
    RoundImageView iv_header_photo;
    @BindView(R.id.view_notify_dot)
    View view_notify_dot;
    @BindView(R.id.view_person_enliven)
    ContentLoadingProgressBar view_person_enliven;
    @BindView(R.id.view_person_rank)
    ContentLoadingProgressBar view_person_rank;
    @BindView(R.id.view_header_certification)
    View view_header_certification;
    @BindView(R.id.view_header_divider)
    View view_header_divider;
    @BindView(R.id.ll_person_invitation)
    LinearLayout ll_person_invitation;
    @BindView(R.id.iv_person_guide)
    ImageView iv_person_guide;
    @BindView(R.id.iv_person_bg)
    ImageView iv_person_bg;

    /**
     * Rebuilt on every initInfluence call, so they only hold the last span applied.
     */
    ForegroundColorSpan blueSpan;
    SpannableStringBuilder builder;
    private PersonApi mApi;
    private ShareHelper mShareHelper;
    private ShareWindow mTypePopWindow;
    private UserBean user;
    /**
     * Header values cached by fillHeader; onResume treats any empty one as a sign the header has
     * not been filled yet. mPosition starts null, which TextUtils.isEmpty also counts as empty.
     */
    private String mUserId = "", mUserName = "", mPhotoUrl = "", mPosition;
    private NewPersonData mNewPersonData;

    /**
     * Set by the refresh_person bus message and read in onResume, so a refresh requested through
     * the bus runs on the next resume.
     */
    private boolean isRefresh = false;
    /**
     * Cached message statistics parsed in setLogic; onClick zeroes its count and writes it back to
     * the cache.
     */
    private MessageAlertBean mMessageAlertBean;
    private BroadcastReceiver mRefreshHeaderReceiver;
    private BlurTransformation blurTransformation;
    private ByteArrayOutputStream baos;
    private Subscription mRxSubscription;

    public PersonFragment() {
    }

    /**
     * Stores param in the arguments bundle under the TAG key, which the framework keeps across
     * fragment recreation.
     */
    public static PersonFragment newInstance(String param) {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The share helper is registered and the refresh receiver is created before
        // super.onCreate, so both already exist when the base class's onCreate runs.
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(getActivity(), savedInstanceState, 0);
        mShareHelper.setShareType("application");
        mRefreshHeaderReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.i("PersonFragment", "======mRefreshHeaderReceiver=====");

                // Extra value 1 redraws the header from the cached login entry, whose result is
                // used here without a null check. Value 2 reruns the presenter request without a
                // progress indicator and needs mApi and mPresenter from onLoadFinished. A missing
                // extra defaults to 0 and does nothing.
                if (1 == intent.getIntExtra("refresh_person_fragment", 0)) {
                    fillHeader(YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "login").getJson());
                } else if (2 == intent.getIntExtra("refresh_person_fragment", 0)) {
                    mApi.setShowProgress(false);
                    mPresenter.onStart();
                }
            }
        };
        // Registered on the activity, so the matching unregister is in onDestroy, not
        // onDestroyView.
        getActivity().registerReceiver(mRefreshHeaderReceiver, new IntentFilter("refresh_person_fragment"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {

    }

    @Override
    protected void setLogic() {
        // Stores ShareHelper's default app share file on the helper's mShareFile field before any
        // share can start from the popup.
        mShareHelper.mShareFile = mShareHelper.getDefaultShareAppFile(getContext());
        //  获取消息数据进行角标显示
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "r=user/statis");

        // With no cached statistics the dot keeps its layout visibility. Otherwise it is shown
        // only for a positive system message count: a count of 3 shows it, and 0 leaves it
        // unchanged.
        if (entry != null) {
            mMessageAlertBean = JSONObject.parseObject(entry.getJson(), MessageAlertBean.class);
            if (null != mMessageAlertBean.getList() && mMessageAlertBean.getList().getSystem_message_count() > 0)
                view_notify_dot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        btn_actionbar_msg.setOnClickListener(this);
        btn_actionbar_set.setOnClickListener(this);
        btn_person_editInfo.setOnClickListener(this);
        rl_person_visitor.setOnClickListener(this);
        rl_person_business.setOnClickListener(this);
        rl_person_provide.setOnClickListener(this);
        rl_person_invitation.setOnClickListener(this);
        rl_person_collect.setOnClickListener(this);
        rl_person_wallet.setOnClickListener(this);
        rl_person_certify.setOnClickListener(this);
        ll_person_invitation.setOnClickListener(this);
        iv_header_photo.setOnClickListener(this);
        rl_person_introduce.setOnClickListener(this);

        // Bus work is subscribed on a new thread but delivered on the main thread, which
        // fillHeader requires because it returns early off the main thread. Only messages with
        // code 200 are handled, and unknown object strings fall through the switch.
        mRxSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (200 == message.getCode()) {
                        switch (message.getObject().toString()) {
                            case "refresh_person":
                                isRefresh = true;
                                break;
                            case "refresh_user_info":
                                // refresh_user_info carries the new user JSON in its first param
                                // and redraws the header when any one of the three conditions
                                // holds.
                                if (!TextUtils.isEmpty(mPhotoUrl) || isHidden() || isResumed())
                                    fillHeader(message.getFirstParams());
                                break;
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending refresh request from the bus is served first. Then, if any header value is
        // still empty, the header is drawn from the cached login entry, for example on the first
        // resume, when mPosition is still null.
        if (isRefresh)
            refreshData();

        if (TextUtils.isEmpty(mPhotoUrl) || TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mPosition)) {
            Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "login");
            if (null != entry) fillHeader(entry.getJson());
        }
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected void lazyLoad() {
        /**
         * 第一次加载先提前显示静态数据，再刷新...
         */
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "login");
        // refreshData uses mApi, so this relies on onLoadFinished having already run.
        if (null != entry) fillHeader(entry.getJson());
        refreshData();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_person;
    }

    /**
     * Both share listeners are attached before the window opens so that callbacks from any
     * platform reach this fragment. A new ShareWindow is created on each tap and anchored at the
     * bottom of mStatusLayout.
     */
    private void initPopupWindow() {
        mShareHelper.setWxShareListener(this);
        mShareHelper.setOnShareListener(this);
        mTypePopWindow = new ShareWindow(getContext(), 0, new ShareListener());
        mTypePopWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Switches the api created in onLoadFinished from flag 0 to flag 2 and then starts the
     * presenter on that same instance; mApi and mPresenter must already be set.
     */
    public void refreshData() {
        mApi.setFlag(2);
        mPresenter.onStart();
    }

    @Override
    public void showMessage(String json) {
        // Parses the JSON with Gson and updates only the statistics parts of the header; name,
        // photo and position stay as fillHeader drew them.
        mNewPersonData = new Gson().fromJson(json, NewPersonData.class);
        initInfluence(getResources().getString(R.string.testEffect) + mNewPersonData.getData().getInfluence(), tv_person_effect);
        if (!TextUtils.isEmpty(mNewPersonData.getData().getIntegrity_progress())) {
            // The progress text is rounded up, so "37.2" becomes 38, and a non-numeric string
            // throws NumberFormatException. An empty string leaves the bar as it was.
            double progress = Double.valueOf(mNewPersonData.getData().getIntegrity_progress());
            view_person_rank.setProgress((int) Math.ceil(progress));
        }
        // Here the status comes from this reply, while fillHeader takes it from shared
        // preferences. A non-integer string throws NumberFormatException.
        verify_status(Integer.parseInt(mNewPersonData.getData().getVerify_status()));
        // The level is appended as is, so a level of 3 shows LV3.
        tv_person_rank.setText("LV" + mNewPersonData.getData().getIntegrity_level());
    }

    @Override
    public void showErrorMessage(String msg) {
        LogUtils.i(TAG, "==showErrorMessage==" + msg);
    }

    @Override
    protected void initLoaderManager() {
        // Uses loader id 1007 in the activity's loader manager; onCreateLoader builds the
        // PresenterLoader and onLoadFinished receives the presenter.
        getActivity().getSupportLoaderManager().initLoader(1007, null, this);
    }

    @Override
    public Loader<PersonPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(getContext(), new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new PersonPresenter(getContext());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<PersonPresenter> loader, PersonPresenter data) {
        LogUtils.i("AbsFragment", "========onLoadFinished========");
        // Attaches this view and gives the presenter a new PersonApi with flag 0 and no progress
        // indicator. refreshData and the receiver later change the flag or the progress setting on
        // this same instance.
        this.mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new PersonApi();
        mApi.setFlag(0);
        mApi.setRxFragment(this);
        mApi.setShowProgress(false);
        mPresenter.setApi(mApi);
    }

    @Override
    public void onLoaderReset(Loader<PersonPresenter> loader) {
        // With the presenter dropped, refreshData and the receiver's value-2 path need a new
        // presenter to be delivered before they run again.
        mPresenter = null;
    }

    @Override
    public void onClick(View view) {
        // Each case only picks the target screen, and one startActivity call at the end launches
        // it. A null intent, as for the share popup or an unmatched id, launches nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_header_photo:
                // The preview gets a one-element list holding mPhotoUrl, which is still an empty
                // string if the header was never filled.
                intent = new Intent(getActivity(), PreviewActivity.class);
                ArrayList<String> photo = new ArrayList<>();
                photo.add(mPhotoUrl);
                intent.putStringArrayListExtra("images", photo);
                break;
            case R.id.btn_actionbar_msg:
                intent = new Intent(getActivity(), SystemInfoActivity.class);
                // Tapping the message button hides the dot at once; the cached count is not
                // changed on this path.
                view_notify_dot.setVisibility(View.GONE);
                break;
            case R.id.btn_actionbar_set:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.btn_person_editInfo:
                intent = new Intent(getActivity(), EditActivity.class);
                break;
            case R.id.rl_person_visitor:
                intent = new Intent(getActivity(), VisitorActivity.class);
                break;
            case R.id.rl_person_provide:
                intent = new Intent(getActivity(), MyBusinessActivity.class);
                break;
            case R.id.rl_person_business:
                intent = new Intent(getActivity(), MyCommunicateActivity.class);
                break;
            case R.id.rl_person_invitation:
                intent = new Intent(getActivity(), MyInvitationActivity.class);
                // Zeroes the cached system message count and saves it under the same key setLogic
                // reads, so the dot stays hidden the next time setLogic runs.
                if (null != mMessageAlertBean && null != mMessageAlertBean.getList()) {
                    mMessageAlertBean.getList().setSystem_message_count(0);
                    //  清除缓存中的消息数
                    String toJson = new Gson().toJson(mMessageAlertBean);
                    YaoyueManager.getInstance().saveEntry(new Entry(toJson, Constant.URL_FIXTURE + "r=user/statis"));
                    view_notify_dot.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_person_collect:
                intent = new Intent(getActivity(), MyCollectActivity.class);
                break;
            case R.id.rl_person_wallet:
                intent = new Intent(getActivity(), WalletActivity.class);
                break;
            case R.id.rl_person_certify:
                intent = new Intent(getActivity(), MyCertificateActivity.class);
                break;
            case R.id.ll_person_invitation:
                initPopupWindow();
                break;
            case R.id.iv_person_qCode:
                intent = new Intent(getActivity(), QRCodeActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    private void fillHeader(String json) {
        // Returns without any change for empty JSON, for calls off the main thread, or once the
        // fragment has no context, so calls that arrive after detach do nothing.
        if (TextUtils.isEmpty(json) || !Util.isOnMainThread() || getContext() == null) return;

        user = JSONObject.parseObject(json, UserBean.class);
        UserBean.DataBean bean = user.getData();

        // These four fields feed onResume's empty check, the avatar preview and the share title.
        mUserId = bean.getId() + "";
        mUserName = bean.getNickname();
        mPhotoUrl = bean.getAvatar();
        mPosition = bean.getPosition();

        LogUtils.i("lgoin ：mUserId == >" + mUserId);
        LogUtils.i("lgoin ：mUserName == >" + mUserName);
        LogUtils.i("lgoin ：mPhotoUrl == >" + mPhotoUrl);
        LogUtils.i("lgoin ：mPosition == >" + mPosition);

        // The avatar is loaded through Glide with all disk caching and falls back to a default
        // drawable on error.
        Glide.with(getContext())
                .load(bean.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_icon_bg)
                .into(iv_header_photo);


        // The badge shows only for verify status 2 in the login data.
        view_header_certification.setVisibility(2 == bean.getVerify_status() ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(bean.getNickname()))
            tv_person_name.setVisibility(View.GONE);
        else {
            tv_person_name.setText(bean.getNickname());
            tv_person_name.setVisibility(View.VISIBLE);
        }

        // Position and company both control one divider, and the company check runs last, so it
        // decides the result. An empty company hides the divider even when a position is shown,
        // and a non-empty company shows it even when the position is empty.
        if (TextUtils.isEmpty(bean.getPosition())) {
            tv_person_position.setVisibility(View.GONE);
            view_header_divider.setVisibility(View.INVISIBLE);
        } else {
            tv_person_position.setText(bean.getPosition());
            view_header_divider.setVisibility(View.VISIBLE);
            tv_person_position.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bean.getCompany())) {
            tv_person_role.setVisibility(View.GONE);
            view_header_divider.setVisibility(View.GONE);
        } else {
            tv_person_role.setText(bean.getCompany());
            ViewUtils.visibility(true, tv_person_role, view_header_divider);
        }

        // Same statistics rendering as in showMessage, here taken from the login data, so the
        // header is complete before the server reply arrives.
        initInfluence(getResources().getString(R.string.testEffect) + bean.getInfluence(), tv_person_effect);
        if(!TextUtils.isEmpty( bean.getIntegrity_progress())) {
            double progress=Double.valueOf(bean.getIntegrity_progress());
            view_person_rank.setProgress((int) Math.ceil(progress));
        }
        tv_person_rank.setText("LV" + bean.getIntegrity_level());

          // The certification text uses the status stored in shared preferences, not the login
          // data's verify status used for the badge above.
          int status= SharePrefUtils.getInstance().getCertification();
        verify_status(status);
    }

    /// 个人认证mode
    private void verify_status(int status) {
        // Status 2 hides the no-certification view and shows the OK text, and any other value
        // shows that view. The values 1, -1 and 0 each pick their own hint text, and any other
        // number leaves the previous hint text in place.
        tv_person_noCertification.setVisibility(2 != status ? View.VISIBLE : View.GONE);
        if (2 == status)
            tv_person_hintCertification.setText(getString(R.string.certificationOK));
        else if (1 == status)
            tv_person_hintCertification.setText(getString(R.string.certificationing));
        else if (-1 == status)
            tv_person_hintCertification.setText(getResources().getString(R.string.falseCertification));
        else if (0 == status) tv_person_hintCertification.setText(getString(R.string.noCertification));
    }

    /**
     * Samples the pixel at (5, 5), so the bitmap must be at least 6 by 6 or getPixel throws, and
     * rebuilds it as an opaque packed color. Opaque packed colors are negative ints ordered by red
     * first, then green, then blue. Colors at or above the fixed threshold switch the action bar
     * icons to black, and colors below it switch them to white.
     */
    private void getColor(Bitmap resource) {
        int pixel = resource.getPixel(5, 5);
        int pixelRed = Color.rgb(Math.abs(Color.red(pixel)), Math.abs(Color.green(pixel)), Math.abs(Color.blue(pixel)));
        LogUtils.i("---------------------------Math---------------------->>>>>");
        if (pixelRed >= -8471082) {
            btn_actionbar_msg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.person_notification_black_icon));
            btn_actionbar_set.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.person_setting_black_icon));
        } else {
            btn_actionbar_msg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.person_notification_white_icon));
            btn_actionbar_set.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.person_setting_white_icon));
        }
        LogUtils.i("PersonFragment", "==============556==========" + pixelRed);
    }

    @Override
    public void onShareSuccess(String platform) {
        // Reports the completed share to the server with the platform name. Only success is shown,
        // as a snackbar, and a failed report is ignored.
        new HttpManager(getContext(), new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                showSnackbarUtil("分享成功!");
            }

            @Override
            public void onError(Object e) {
            }
        }).doHttpFragmentDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share("0", "3", platform);
            }
        }.setShowProgress(false));
    }

    @Override
    public void onShareError(String platform) {
        showSnackbarUtil("分享失败!");
    }

    @Override
    public void onShareWxSuccess(String platform) {
        // Same report as in onShareSuccess, but with "1" as the second argument instead of "3",
        // and bound to this fragment through setRxFragment.
        new HttpManager(getContext(), new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                showSnackbarUtil("分享成功!");
            }

            @Override
            public void onError(Object e) {
            }
        }).doHttpFragmentDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share("0", "1", platform);
            }
        }.setRxFragment(this).setShowProgress(false));
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
    }

    class ShareListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The title is built from mUserName before the window closes. Every case dismisses the
            // popup first, so the cancel case only dismisses it again.
            String shareTitle = String.format(getResources().getString(R.string.persion_share_text), mUserName);
            mTypePopWindow.dismiss();
            switch (v.getId()) {
                case R.id.rb_share_weixin: {
                    mShareHelper.sendMessageToWechat(shareTitle, "0", "3", "1");
                    break;
                }
                case R.id.rb_share_friend: {
                    mShareHelper.sendMessageToWechatFriends(shareTitle, "0", "3", "2");
                    break;
                }
                case R.id.rb_share_qq: {
                    // A null result from sendMessageToQQII is treated as QQ not being installed.
                    // Otherwise the params are built a second time and handed to the Tencent SDK
                    // with the helper's QQ listener, and that callback also depends on
                    // onActivityResult below.
                    if (null == mShareHelper.sendMessageToQQII(shareTitle, "0", "")) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mShareHelper.mTencent.shareToQQ(getActivity(), mShareHelper.sendMessageToQQII(shareTitle, "0", ""), mShareHelper.QQShareListener);
                    }
                    break;
                }
                case R.id.rb_share_qzone: {
                    // This button opens the phone contact screen rather than sharing.
                    startActivity(new Intent(getContext(), PhoneLinkmanPersonActivity.class));
                    break;
                }
                case R.id.rb_share_weibo: {
                    mShareHelper.sendMessageToWeibo("0", "");
                    break;
                }

                case R.id.rb_share_cancel: {
                    mTypePopWindow.dismiss();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Ends the bus subscription together with the view, so later messages cannot reach the
        // unbound views through fillHeader.
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in onCreate and releases the share helper.
        getActivity().unregisterReceiver(mRefreshHeaderReceiver);
        mShareHelper.onDestroy();
        LogUtils.i(TAG, "======PersonalActivity====420=");
        super.onDestroy();
    }

    private void initInfluence(String s, TextView tv) {
        // Colors everything from index 4 to the end of s blue; s must be at least four characters
        // long or setSpan throws. For a seven-character s, characters 4 to 6 are colored.
        builder = new SpannableStringBuilder(s);
        blueSpan = new ForegroundColorSpan(Color.parseColor("#03A9F4"));
        builder.setSpan(blueSpan, 4, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(builder);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar color follows visibility: the overlay color while hidden, and the profile
        // background color when shown again.
        if (hidden) {
            StatusColorUtils.compatI(getActivity(), ContextCompat.getColor(getContext(), R.color.black_overlay));
        } else {
            StatusColorUtils.compatI(getActivity(), ContextCompat.getColor(getContext(), R.color.person_bg));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the Tencent SDK so a QQ share started from ShareListener
        // reports through the helper's QQ listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mShareHelper.QQShareListener);
    }
}
