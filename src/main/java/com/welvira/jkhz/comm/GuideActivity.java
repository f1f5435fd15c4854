/*
 * Shows a four-page welcome pager with a sliding red indicator dot, and offers four ways in:
 * WeChat authorization, phone verification, registration and password login. These overrides of
 * the base activity's hooks share setup: initLoaderManager creates the WeChat API, LoginApi and
 * HTTP manager, setLogic builds the page views and dots and then attaches the adapter, and
 * initEvent wires the pager listener and buttons. When the activity is started with an ERRORCODE
 * extra of 0, getIntents sends the WECHAT code through LoginApi. onNext then stores the session
 * and profile, starts the IM login and opens MainActivity. mImages and mImageViews are filled
 * together in initData and initView and are indexed by the same page position.
 */
package com.welvira.jkhz.comm;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.comm.login.LoginActivity;
import com.welvira.jkhz.comm.login.LoginApi;
import com.welvira.jkhz.comm.login.PhoneVerifyActivity;
import com.welvira.jkhz.comm.login.RegisterActivity;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.manager.DataCleanManager;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.StatusColorUtils;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuideActivity extends AbsBaseActivity implements HttpOnNextListener {

    @BindView(R.id.vp_guide_wel) ViewPager vp_guide_wel;
    @BindView(R.id.ll_guide_container) LinearLayout ll_guide_container;
    @BindView(R.id.view_guide_redDot) View view_guide_redDot;
    @BindView(R.id.btn_guide_wechat) Button btn_guide_wechat;
    @BindView(R.id.btn_phone_login) Button btn_phone_login;

    private int mFlag = 0;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always shows the toast.
     */
    long exitTime = 0;
    /**
     * Drawable ids of the pages in page order; its size sets both the page count and the number of
     * indicator dots.
     */
    private List<Integer> mImages = new ArrayList<>();
    /**
     * One ImageView per entry of mImages at the same index, created once in initView and reused by
     * the adapter for that page.
     */
    private List<ImageView> mImageViews = new ArrayList<>();
    /**
     * Set only after the first layout pass, so it is 0 until then, and any scroll before that
     * leaves the red dot at margin 0.
     */
    private int mPointWidth;//两个点间的距离
    private HttpManager mHttpManager;
    private LoginApi mApi;
    private IWXAPI mIWXAPI;
    /**
     * Last parsed login response; save reads it on an io thread after onNext returns.
     */
    private UserBean mUser;

    @Override protected void initLoaderManager() {
        // The WeChat API object must exist before initEvent's click handler queries it or
        // loginWithWeChat sends a request.
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mIWXAPI.registerApp("YOUR_WECHAT_APP_ID");
        mApi = new LoginApi();
        // This activity is passed in as the listener, so each LoginApi response comes back through
        // onNext or onError.
        mHttpManager = new HttpManager(this,this);
    }

    @Override protected void getIntents() {
        // Both extras have defaults, so a plain launch does nothing here: ERRORCODE falls back to
        // -1 and flag to 0.
        String code = getIntent().getStringExtra("WECHAT");
        int errorCode = getIntent().getIntExtra("ERRORCODE",-1);
        if (0 == errorCode) {
            // Clears the marker that loginWithWeChat set to guide, then sends the received code
            // with flag 1.
            SharePrefUtils.getInstance().setIsLoginOrBindWx("");
            mApi.setCode(code);
            mApi.setFlag(1);
            mHttpManager.doHttpActivityDealWithNo(mApi);
        }
        int flag = getIntent().getIntExtra("flag",0);
        // Flag 2 empties the session id and then clears stored preferences twice, once through the
        // helper and once through DataCleanManager.
        if (flag == 2){
            SharePrefUtils.getInstance().setSessionId("");
            SharePrefUtils.getInstance().clear();
            DataCleanManager.cleanSharedPreference(this);
        }
    }


    @Override protected void onStart() {
        super.onStart();
        // Asks for READ_PHONE_STATE with request code 301; whether it is granted or denied, on API
        // 23 and up the application's isChatInit flag is set and its onCreate is run again.
        performRequestPermissions("", new String[]{Manifest.permission.READ_PHONE_STATE}, 301, new PermissionsResultListener() {
            @Override public void onPermissionGranted() {
                if (Build.VERSION.SDK_INT >= 23) {
                    MyApplication myApplication = MyApplication.myApplication;
                    myApplication.isChatInit = true;
                    myApplication.onCreate();
                }
            }

            @Override public void onPermissionDenied() {
                if (Build.VERSION.SDK_INT >= 23) {
                    MyApplication myApplication = MyApplication.myApplication;
                    myApplication.isChatInit = true;
                    myApplication.onCreate();
                }
            }
        });

    }


    private void loginIm(String userId, String userPassword) {
        // Skips the IM login when either credential is null or empty; onNext still opens
        // MainActivity in that case.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userPassword)) {
            return;
        }
        LogUtils.i(TAG, "====loginIm=======" + System.currentTimeMillis());
        LoginImManager.getInstance().login(userId, userPassword, new IWxCallback() {
            @Override
            public void onSuccess(Object... arg0) {
                // The 500 ms timer runs on an io thread and delivers on the main thread, where it
                // posts code 200 with tag Login, clears the restart flag and finishes this
                // activity.
                Observable.timer(500,TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override public void call(Long aLong) {
                        RxBus.getDefault().post(200, "Login");
                        SharePrefUtils.getInstance().setRestart(false);
                        AppManager.getAppManager().finishActivity(GuideActivity.this);
                    }
                });
                LogUtils.i("SplashActivity", "====onSuccess=======");
            }

            @Override
            public void onError(int arg0, String arg1) {
                // On failure, code 404 is posted after 500 ms; the no-argument Handler binds to
                // the calling thread's looper, so this callback must arrive on a looper thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        RxBus.getDefault().post(404, "Login");
                        SharePrefUtils.getInstance().setOverdue(false);
                    }
                }, 500);
                LogUtils.i(TAG, "====onError=======");
            }

            @Override
            public void onProgress(int arg0) {
            }
        });
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_guide;
    }

    @Override protected void initEvent() {
        vp_guide_wel.addOnPageChangeListener(new GuidePageListener());
        // throttleFirst passes the first click and drops further clicks for 3 seconds, so a double
        // tap sends one authorization request. Login needs both an installed client and a
        // supported API level above 0.
        RxView.clicks(btn_guide_wechat).throttleFirst(3L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override public void call(Void aVoid) {
                if (mIWXAPI.isWXAppInstalled() && mIWXAPI.getWXAppSupportAPI() > 0) {
                    loginWithWeChat();
                } else {
                    showSnackbarUtil("您没有安装微信,请先安装微信!");
                }
            }
        });
        btn_phone_login.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(GuideActivity.this, PhoneVerifyActivity.class));
            }
        });
    }

    @Override protected void setAdapters() {
        vp_guide_wel.setAdapter(new GuideAdapter());
    }

    @Override protected void setLogic() {
        // initData must run before setAdapters, because the adapter takes its page count and views
        // from mImages and mImageViews.
        StatusColorUtils.compatI(this, ContextCompat.getColor(this, R.color.toolbar_bg));
        initData();
        setAdapters();
        // Records once, during setup, whether a listed client is installed; see
        // isQQClientAvailable.
        SharePrefUtils.getInstance().setQQExist(isQQClientAvailable(this));
    }


    @Override protected void onResume() {
        super.onResume();
        // Repeats the request from onStart, so the prompt and the application re-initialization
        // can run again on every return to this screen.
        performRequestPermissions("", new String[]{Manifest.permission.READ_PHONE_STATE}, 301, new PermissionsResultListener() {
            @Override public void onPermissionGranted() {
                if (Build.VERSION.SDK_INT >= 23) {
                    MyApplication myApplication = MyApplication.myApplication;
                    myApplication.isChatInit = true;
                    myApplication.onCreate();
                }
            }

            @Override public void onPermissionDenied() {
                if (Build.VERSION.SDK_INT >= 23) {
                    MyApplication myApplication = MyApplication.myApplication;
                    myApplication.isChatInit = true;
                    myApplication.onCreate();
                }
            }
        });
    }

    private void initData() {
        // Four pages; initView then creates one ImageView and one dot per entry.
        mImages.add(R.drawable.guide_wel_1);
        mImages.add(R.drawable.guide_wel_2);
        mImages.add(R.drawable.guide_wel_3);
        mImages.add(R.drawable.guide_wel_4);
        initView();
    }

    @OnClick({R.id.btn_guide_register,R.id.btn_guide_login})
    void register(View v){
        // Clears the session id before either screen opens. The switch covers only the two ids
        // bound in @OnClick; any other view leaves i null and nothing starts.
        SharePrefUtils.getInstance().setSessionId("");
        Intent i = null;
        switch (v.getId()) {
            case R.id.btn_guide_register:
                i = new Intent(this, RegisterActivity.class);
                break;
            case R.id.btn_guide_login:
                i = new Intent(this, LoginActivity.class);
                break;
        }
        if (i != null) {
            startActivity(i);
        }
    }

    @Override public void showMessage(String msg) {

    }

    @Override public void showErrorMessage(String msg) {

    }

    private void loginWithWeChat(){
        SharePrefUtils.getInstance().setIsLoginOrBindWx("guide");
        SendAuth.Req req = new SendAuth.Req();
        // Marks the flow with the guide value, then asks the SDK for authorization with the
        // snsapi_userinfo scope; the state string travels with the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        mIWXAPI.sendReq(req);
        LogUtils.i("Guide", "=======loginWithWeChat========" + SharePrefUtils.getInstance().getisLoginOrBindWx());
    }

    @Override public void onNext(String resultJson, String method) {
        LogUtils.i("GuideActivity", "======GuideActivity======");
        // Expects a successful response whose data and chat objects are present, since every
        // following line reads them.
        mUser = JSONObject.parseObject(resultJson,UserBean.class);
        // The IM kit is initialized with the account before loginIm uses that account to sign in.
        LoginImManager.getInstance().initIMKit(mUser.getData().getIm_account());
        SharePrefUtils.getInstance().setSessionId(mUser.getData().getAccess_token());
        SharePrefUtils.getInstance().setIm_Account(mUser.getData().getIm_account());
        SharePrefUtils.getInstance().setIm_Password(mUser.getData().getChat().getPassword());
        loginIm(mUser.getData().getIm_account(), mUser.getData().getChat().getPassword());
        // The raw JSON is cached by YaoyueManager under the login URL and also kept in preferences
        // as the last login or register result.
        YaoyueManager.getInstance().saveEntry(new Entry(resultJson, Constant.URL_FIXTURE+"login"));
        SharePrefUtils.getInstance().setLoginOrRegisterJson(resultJson);
        // Profile fields are written on an io thread; the subscriber never emits, and MainActivity
        // starts without waiting for save to finish.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override public void call(Subscriber<? super Void> subscriber) {
                save(mUser);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        startActivity(new Intent(this, MainActivity.class));
        // The activity is finished here at once; the success path of loginIm asks AppManager to
        // finish it again after 500 ms.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override public void onError(Object e) {
        // Every failed LoginApi request is shown as a WeChat authorization failure, because
        // getIntents is the only place this screen sends one.
        showSnackbarUtil("微信授权失败!");
    }

    /**
     * Serves the prebuilt views from mImageViews as pages; the imageView field only holds the page
     * instantiated most recently.
     */
    class GuideAdapter extends PagerAdapter {
        private ImageView imageView;
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager adds a view only while it holds that page and destroyItem removes it, so
            // the same ImageView can be added again later.
            imageView = mImageViews.get(position);
            container.addView(imageView);
            // Glide loads this page's drawable id into the view each time the page is
            // instantiated.
            Glide.with(GuideActivity.this).load(mImages.get(position)).into(imageView);
            return imageView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity compare is enough because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }
    }



    class GuidePageListener implements ViewPager.OnPageChangeListener{
        private RelativeLayout.LayoutParams mLp;
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Left margin is spacing times page plus fraction: with mPointWidth 60 px, halfway
            // from page 1 to page 2 gives 60 * 0.5 + 60 * 1 = 90 px. The cast needs the red dot's
            // parent to be a RelativeLayout.
            int len = (int) (mPointWidth * positionOffset + mPointWidth * position);
            mLp = (RelativeLayout.LayoutParams) view_guide_redDot.getLayoutParams();
            mLp.leftMargin = len;
            view_guide_redDot.setLayoutParams(mLp);
        }
        @Override
        public void onPageSelected(int position) {

        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void initView(){
        // First loop builds the full-size, center-cropped page views in page order.
        int len = mImages.size();
        for (int i = 0; i < len; i++) {
            ImageView imageView = new ImageView(this);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mImageViews.add(imageView);
        }
        //根据图片个数创建视图
        len = mImages.size();
        for (int i = 0; i < len; i++) {
            View point = new View(this);
            point.setBackgroundResource(R.drawable.shape_point_gray);
            // Each dot is 10 dp square, and every dot after the first gets a 10 dp left gap, so
            // side-by-side dots have left edges 20 dp apart.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 10));
            if (i > 0) {
                lp.leftMargin = DensityUtils.dip2px(this, 10);
            }
            point.setLayoutParams(lp);
            ll_guide_container.addView(point);
        }
        // Dot positions are known only after layout, so the spacing is measured in a one-shot
        // listener that removes itself on its first call.
        ll_guide_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            public void onGlobalLayout() {
                ll_guide_container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Needs at least two dots; with four images this is dot 1's left edge minus dot
                // 0's left edge.
                mPointWidth = ll_guide_container.getChildAt(1).getLeft() - ll_guide_container.getChildAt(0).getLeft();
            }
        });
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed twice exits: a press more than 2000 ms after the recorded time shows the
        // toast and records the new time, a press within 2000 ms finishes all activities and ends
        // the process. Presses at 10000 and 11500 ms exit; presses at 10000 and 12500 ms only show
        // the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 释放资源
     */
    private void releaseImageView() {
        // Only views that still hold a drawable are touched; clearing its callback detaches the
        // drawable from the view before the image and background are dropped.
        int len = mImageViews.size();
        for (int i = 0; i < len; i++) {
            ImageView imageView = mImageViews.get(i);
            Drawable d = imageView.getDrawable();
            if (d != null) {
                d.setCallback(null);
                imageView.setImageDrawable(null);
                imageView.setBackground(null);
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        releaseImageView();
        // Runs after super.onDestroy; System.gc only requests a collection.
        System.gc();
    }

    private void save(UserBean bean) {
        // Runs on an io thread from onNext; numeric ids are turned into strings by string
        // concatenation, and gender by String.valueOf.
        SharePrefUtils.getInstance().setUserCityId(""+bean.getData().getCity_id());
        SharePrefUtils.getInstance().setInvitationCode(bean.getData().getUsername());
        SharePrefUtils.getInstance().setId(bean.getData().getId());
        SharePrefUtils.getInstance().setCertification(bean.getData().getVerify_status());
        SharePrefUtils.getInstance().setRealSex(String.valueOf(bean.getData().getGender()));

        SharePrefUtils.getInstance().setCompany(bean.getData().getCompany());
        SharePrefUtils.getInstance().setPosition(bean.getData().getPosition());
        SharePrefUtils.getInstance().setCompanyLocate(bean.getData().getCompany_locate());
        SharePrefUtils.getInstance().setAddress(bean.getData().getAddress());
        SharePrefUtils.getInstance().setOneWord(bean.getData().getIntro());
        SharePrefUtils.getInstance().setRealName(bean.getData().getNickname());
        SharePrefUtils.getInstance().setIndustry_Son_Id(""+bean.getData().getIndustry_son_id());
        SharePrefUtils.getInstance().setIdentity_Tag_Id(""+bean.getData().getTag_identity_id());
        SharePrefUtils.getInstance().setIdentity_Tag_Name(bean.getData().getTag_identity_name());
        SharePrefUtils.getInstance().setPhotoPath(bean.getData().getAvatar());

        // Latitude and longitude are stored only when non-empty; Double.valueOf throws
        // NumberFormatException for text that is not a number.
        if (!TextUtils.isEmpty(bean.getData().getLatitude())) {
            SharePrefUtils.getInstance().setLatitude(Double.valueOf(bean.getData().getLatitude()));
        }
        if (!TextUtils.isEmpty(bean.getData().getLongitude())) {
            SharePrefUtils.getInstance().setLongitude(Double.valueOf(bean.getData().getLongitude()));
        }
        SharePrefUtils.getInstance().setMobile(bean.getData().getMobile());
    }

    //检测QQ应用是否安装
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans every installed package and returns true at the first name that matches either
        // listed package, ignoring case; each name checked is logged. Flag 0 asks for basic
        // package info only.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                LogUtils.e("pn = " + pn);
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }
}
