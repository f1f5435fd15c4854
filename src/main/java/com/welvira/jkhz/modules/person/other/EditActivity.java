/*
 * Shows the signed-in user's profile and lets them edit it, then saves the changes to the server.
 * The user JSON is cached under the key Constant.URL_FIXTURE + "login". initLoaderManager reads it
 * into mUserJson, and setAdapters parses it to fill every row. Sub-screens report their edits back
 * through an "EDITINFO" broadcast, which replaces mUserJson, refreshes the views and re-saves the
 * cache. Saving goes uploadChange, then uploadData, then PersonalEditApi with flag 0, while
 * binding an invitation code sends the same api object with flag 1. onNext and onError read that
 * flag to tell the two replies apart.
 */
package com.welvira.jkhz.modules.person.other;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.FunctionConfig;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.comm.PreviewActivity;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.comm.login.IndustryChoiceActivity;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CustomItemStyleWithEdit;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.define.popup.BindInvitationWindow;
import com.welvira.jkhz.define.popup.TakePhonePopup;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.other.CityPickerActivity;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.person.api.PersonalEditApi;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能描述：     个人信息编辑页面
 */
public class EditActivity extends AbsBaseActivity implements View.OnClickListener, HttpOnNextListener {

    //region 基本变量

    private static final int ALBUM_REQUEST_CODE = 10003;
    private static final int CAMERA_REQUEST_CODE = 10004;
    private static final int PERMISSION_REQUEST_CODE = 10005;
    private static final int PERSON_INTRO_CODE = 205;
    /**
     * Storage read/write and camera permissions, kept together as one group.
     */
    private static String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA

    };
    /**
     * Backing list shared by the gallery adapter, the preview screen and BusinessImageActivity. It
     * is created as an ArrayList and setAdapters only clears and refills it, never replaces it, so
     * the adapter keeps seeing the current pictures and the casts to ArrayList in initEvent and
     * onClick hold.
     */
    private List<String> mPictures = new ArrayList<>();
    //头像地址
    private String mUploadPath = "";
    //真实姓名
    private String mRealName = "";
    //性别
    private String mRealSex = "";
    //行业
    private String mSelectedIndustry = "";
    //公司名称
    private String mCompanyName = "";
    //职位
    private String mPosition = "";
    //所在城市
    private String mSelectedAddress = "";
    //详细地址
    private String mDetailAddress = "";
    //个人简介
    private String mBusinessIntro = "";
    //邀请码
    private String mInvitationCode = "";
    //电话号码
    private String mInputMobile = "";
    //用户信息Json
    private String mUserJson = "";
    //业务类型
    private String mBusinessType;

    @BindView(R.id.toolbar)
    ToolbarWithOther mToolbar;
    private BindInvitationWindow mBindInvitationWindow;
    @BindView(R.id.root)
    LinearLayout mRoot;
    @BindView(R.id.rl_edit_name)
    CustomItemStyleWithEdit mRlEditName;
    @BindView(R.id.rl_edit_company)
    CustomItemStyleWithEdit mRlEditCompany;
    @BindView(R.id.rl_edit_position)
    CustomItemStyleWithEdit mRlEditPosition;
    @BindView(R.id.rl_choice_industry)
    CommItemStyle mRlChoiceIndustry;
    @BindView(R.id.rl_choice_area)
    CommItemStyle mRlChoiceArea;
    @BindView(R.id.rl_bind_eidt_person)
    CommItemStyle mRlBindEidtPerson;
    @BindView(R.id.circle_person_photo)
    RoundImageView mCirclePersonPhoto;
    @BindView(R.id.rl_image_edit_person)
    RelativeLayout mRlImageEditPerson;

    @BindView(R.id.rl_person_photo)
    RelativeLayout mRlPersonPhoto;
    @BindView(R.id.tv_name_edit_person)
    TextView mTvNameEditPerson;
    @BindView(R.id.tv_company_edit_person)
    TextView mTvCompanyEditPerson;

    @BindView(R.id.tv_position_edit_person)
    TextView mTvPositionEditPerson;
    @BindView(R.id.tv_address_edit_person)
    TextView mTvAddressEditPerson;
    @BindView(R.id.tv_person_introduce)
    TextView mTvPersonIntroduce;
    private BroadcastReceiver mBindMobileReceiver;
    @BindView(R.id.rl_edit_address)
    CommItemStyle mRlEditAddress;
    @BindView(R.id.rg_edit_container)
    RadioGroup mRgEditContainer;
    @BindView(R.id.rl_person_introduce)
    RelativeLayout mRlPersonIntroduce;
    @BindView(R.id.btn_edit_mobile)
    Button mBtnEditMobile;
    @BindView(R.id.btn_edit_invitCode)
    Button mBtnEditInvitCode;
    @BindView(R.id.et_edit_invitCode)
    EditText mEtEditInvitCode;
    @BindView(R.id.rl_business_type)
    CommItemStyle mRlBusinessType;
    @BindView(R.id.gv_business_image)
    YaoYueGridView mGvBusinessImage;
    @BindView(R.id.view_header_certification)
    View mViewHeaderCertification;
    @BindView(R.id.tv_edit_invitCode)
    TextView mTvEditInvitCode;
    @BindView(R.id.view_divider_edit_person)
    View mViewDividerEditPerson;
    @BindView(R.id.tv_edit_mobile)
    TextView mTvEditMobile;
    @BindView(R.id.tv_person_introduce_img)
    TextView mTvPersonIntroduceImg;

    //拍照弹窗
    private TakePhonePopup mTakePhonePopup;
    //http管理者
    private HttpManager mHttpManager;
    //api
    private PersonalEditApi mApi;
    //阿里OSS上传请求
    private PutObjectRequest mPut;
    //照片选型以及设置
    private FunctionConfig mFunctionConfig;
    //个人图集Adapter
    private CommonLvAdapter<String> mImageAdapter;
    //是否选择性别
    private boolean isSelectedSex;
    //手机标识
    private boolean isChangeMobile;

    //endregion

    //region 重写一些方法

    /**
     * 获取本页面之间传递的Intent
     */
    @Override
    protected void getIntents() {
        // This receiver is how sub-screens push updated user data back here. The "flag" extra
        // picks the handling, and any flag value other than 0 to 5 (including a missing flag, read
        // as -1) is ignored.
        mBindMobileReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtils.i("EditActivity", "======215===== "+intent.getStringExtra("web_url"));

                // Flag 0 carries the new user JSON in the "web_url" extra. It is adopted as
                // mUserJson, rendered through setAdapters and saved to the login cache so later
                // screens see the same data.
                if (intent.getIntExtra("flag", -1) == 0) {
                    mUserJson = intent.getStringExtra("web_url");
                    setAdapters();
                    YaoyueManager.getInstance().saveEntry(new Entry(mUserJson, Constant.URL_FIXTURE + "login"));
                } else if (1 == intent.getIntExtra("flag", -1)) {
                    // Flag 1 carries no data. The profile is fetched again through getUserInfo on
                    // a separate HttpManager with its own listener, so this reply does not reach
                    // this activity's onNext, which would treat it as a save. On success the
                    // result is cached and rendered, and on failure the error text is shown in a
                    // snackbar.
                    new HttpManager(EditActivity.this, new HttpOnNextListener() {
                        @Override
                        public void onNext(String result, String method) {
                            mUserJson = result;
                            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "login"));
                            setAdapters();
                        }

                        @Override
                        public void onError(Object e) {
                            showSnackbarUtil(e.toString());
                        }
                    }).doHttpActivityDealWithNo(new BaseApi() {
                        @Override
                        public Observable getObservable(HttpService methods) {
                            return methods.getUserInfo();
                        }
                    }.setShowProgress(true));
                } else if (2 == intent.getIntExtra("flag", -1)){
                    // Flags 2 to 5 are handled exactly like flag 0: take "web_url" as the user
                    // JSON, refresh the views, then persist it under the login key.
                    mUserJson = intent.getStringExtra("web_url");
                    setAdapters();
                    YaoyueManager.getInstance().saveEntry(new Entry(mUserJson, Constant.URL_FIXTURE + "login"));
                }else if (3 == intent.getIntExtra("flag", -1)) {
                    mUserJson = intent.getStringExtra("web_url");
                    setAdapters();
                    YaoyueManager.getInstance().saveEntry(new Entry(mUserJson, Constant.URL_FIXTURE + "login"));
                }else if (4 == intent.getIntExtra("flag", -1)) {
                    mUserJson = intent.getStringExtra("web_url");
                    setAdapters();
                    YaoyueManager.getInstance().saveEntry(new Entry(mUserJson, Constant.URL_FIXTURE + "login"));
                }else if (5 == intent.getIntExtra("flag", -1)) {
                    mUserJson = intent.getStringExtra("web_url");
                    setAdapters();
                    YaoyueManager.getInstance().saveEntry(new Entry(mUserJson, Constant.URL_FIXTURE + "login"));
                }
            }
        };
        // Registered with a permission string, so only broadcasters holding that permission can
        // deliver "EDITINFO" intents here.
        registerReceiver(mBindMobileReceiver, new IntentFilter("EDITINFO"), "com.welvira.jkhz.permission.EDITINFO", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in getIntents. Without it the receiver would stay
        // registered against a destroyed activity and leak it.
        unregisterReceiver(mBindMobileReceiver);
    }


    /**
     * 实现程序逻辑
     */
    @Override
    protected void setLogic() {
        mApi = new PersonalEditApi();
        mHttpManager = new HttpManager(this, this);
        mTakePhonePopup = new TakePhonePopup(this, 2, this);
        // The toolbar's right-hand action text is set to 13sp and its width to 80dp, so the label
        // fits at that width.
        mToolbar.getTv_item_right().setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        ViewGroup.LayoutParams params = mToolbar.getTv_item_right().getLayoutParams();
        params.width = DensityUtils.dip2px(this, 80);
        mToolbar.getTv_item_right().setLayoutParams(params);
        // The image adapter must exist before setAdapters runs, because setAdapters calls
        // mImageAdapter.notifyDataSetChanged after refilling mPictures.
        setImageAdapter();
        // Renders whatever mUserJson holds at this point, so initLoaderManager must already have
        // loaded the cached JSON. If it is still empty, the failure snackbar from setAdapters is
        // shown.
        setAdapters();
        //设置性别单选按钮左侧图标的大小
        for (int i = 0; i < 2; i++) {
            RadioButton child = (RadioButton) mRgEditContainer.getChildAt(i);
            Drawable[] drawables = child.getCompoundDrawables();
            drawables[0].setBounds(0, 0, DensityUtils.dip2px(mContext, 18), DensityUtils.dip2px(mContext, 18));
            child.setCompoundDrawables(drawables[0], null, null, null);
        }
        setImageAdapter();
    }

    /**
     * 设置View的一些事件
     */
    @Override
    protected void initEvent() {
        mToolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                // Finishes this screen through the app's activity stack, then broadcasts a refresh
                // so the person fragment picks up any data that changed while editing.
                AppManager.getAppManager().finishActivity(EditActivity.this);
                sendNofityToPersonFragment();
            }
        });

        //保存修改
        mToolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // The toolbar's right button is the save action and starts the upload-then-submit
                // chain.
                uploadChange();
            }
        });

        //性别选择事件
        mRgEditContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Scans both buttons rather than trusting checkedId. A checked button labelled "男"
                // maps to gender "1" and any other checked label to "2". isSelectedSex records
                // that a choice was made.
                for (int i = 0; i < 2; i++) {
                    RadioButton radioButton = (RadioButton) group.getChildAt(i);
                    if (radioButton.isChecked()) {
                        String tag = radioButton.getText().toString();
                        if (TextUtils.equals("男", tag)) {
                            mRealSex = "1";
                        } else {
                            mRealSex = "2";
                        }
                        isSelectedSex = true;
                    }
                }
            }
        });
        // Only the name and the invitation code are tracked live through text watchers. Company
        // and position are read straight from their fields when uploadData runs.
        mRlEditName.getRightEt().addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void afterTextChanged(Editable s) {
                mRealName = s.toString();
            }
        });
        mEtEditInvitCode.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void afterTextChanged(Editable s) {
                mInvitationCode = s.toString();
            }
        });
        mCirclePersonPhoto.setOnClickListener(this);
        mRlChoiceArea.setOnClickListener(this);
        mRlChoiceIndustry.setOnClickListener(this);
        mTvPersonIntroduce.setOnClickListener(this);
        mBtnEditInvitCode.setOnClickListener(this);
        mBtnEditMobile.setOnClickListener(this);
        mRlBusinessType.setOnClickListener(this);
        mRlPersonIntroduce.setOnClickListener(this);
        mRlBindEidtPerson.setOnClickListener(this);
        // mTvPersonIntroduce gets the same listener twice, and the second call simply replaces the
        // first with the same object.
        mTvPersonIntroduce.setOnClickListener(this);
        mRlPersonPhoto.setOnClickListener(this);
        mRlImageEditPerson.setOnClickListener(this);
        mRlEditAddress.setOnClickListener(this);
        //图集点击事件
        mGvBusinessImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Opens the full-screen preview at the tapped index, using the same list the grid
            // shows, so positions line up one to one.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(EditActivity.this, PreviewActivity.class);
                intent.putStringArrayListExtra("images", (ArrayList<String>) mPictures);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化并设置Adapter之类的
     */
    @Override
    protected void setAdapters() {
        // With no cached user JSON nothing is parsed. A snackbar is shown and every view keeps its
        // current state.
        if (TextUtils.isEmpty(mUserJson)) {
            showSnackbarUtil("保存失败,请重新选择!");

        } else {
            // The JSON is parsed with Gson into UserBean. A null data section skips every update
            // below.
            UserBean userBean = new Gson().fromJson(mUserJson, UserBean.class);
            UserBean.DataBean data = userBean.getData();
            if (data != null) {
                // The avatar loads only when a URL exists, the call is on the main thread and the
                // view is bound. It loads as a 50dp thumbnail through the application context.
                // mUploadPath keeps the full URL, which the photo preview and the save request
                // both use.
                if (!TextUtils.isEmpty(data.getAvatar()) && Util.isOnMainThread() && mCirclePersonPhoto != null) {
                    Glide.with(MyApplication.sContext)
                            .load(BitmapUtils.getThumbnail(data.getAvatar()))
                            .override(DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50))
                            .placeholder(R.drawable.default_icon_bg)
                            .into(mCirclePersonPhoto);
                    mUploadPath = data.getAvatar();
                }
                if (!TextUtils.isEmpty(data.getNickname())) {
                    mToolbar.setText(data.getNickname());
                    mTvNameEditPerson.setText(data.getNickname());
                    mRealName = data.getNickname();
                }
                // Gender 1 or 2 checks radio child gender-1, so 1 selects child 0 and 2 selects
                // child 1. Checking it also fires the change listener, which sets mRealSex again
                // from the label. Any other value leaves both the buttons and mRealSex unchanged.
                if (data.getGender() == 1 || data.getGender() == 2) {
                    mRealSex = String.valueOf(data.getGender());
                    ((RadioButton) mRgEditContainer.getChildAt(data.getGender() - 1)).setChecked(true);
                }
                // The certification header shows only when verify_status is exactly 2.
                mViewHeaderCertification.setVisibility(data.getVerify_status() == 2 ? View.VISIBLE : View.GONE);

                if (TextUtils.isEmpty(data.getCompany())) {
                    mTvCompanyEditPerson.setVisibility(View.GONE);
                } else {
                    mTvCompanyEditPerson.setText(data.getCompany());
                    // Company is copied into the edit field only while the field is empty. When a
                    // broadcast triggers a re-render, text the user typed but has not saved is
                    // kept.
                    if (mRlEditCompany.getRightEt().length() == 0)
                        mRlEditCompany.getRightEt().setText(data.getCompany());
                }
                // An empty position hides both the position label and the divider beside it. When
                // present, it also fills the edit field only if that field is empty.
                if (TextUtils.isEmpty(data.getPosition())) {
                    mTvPositionEditPerson.setVisibility(View.GONE);
                    mViewDividerEditPerson.setVisibility(View.GONE);
                } else {
                    mTvPositionEditPerson.setText(data.getPosition());
                    if (mRlEditPosition.getRightEt().length() == 0)
                        mRlEditPosition.getRightEt().setText(data.getPosition());
                    mPosition = data.getPosition();
                }
                // A bound mobile number turns the row into a "modify number" entry. Storing it in
                // mInputMobile also changes which screen btn_edit_mobile opens.
                if (!TextUtils.isEmpty(data.getMobile())) {
                    mRlBindEidtPerson.setLeft2Text(getString(R.string.modifyNum));
                    mRlBindEidtPerson.setRight2Text(data.getMobile());
                    mInputMobile = data.getMobile();
                }


                // The business id is written to shared preferences here because uploadData sends
                // main_service_id from preferences, not from the parsed bean.
                if (!TextUtils.isEmpty(data.getMain_service_name())){
                    mRlBusinessType.setRight2Text(data.getMain_service_name());
                    mBusinessType=data.getMain_service_name();
                    SharePrefUtils.getInstance().setBusinessId(""+data.getMain_service_id());
                }

                // When no identity tag name exists, the business type row is overwritten with the
                // name from preferences. For example, with main_service_name "A" and an empty tag
                // name, the row first shows "A" and then shows the stored business name.
                if (!TextUtils.isEmpty(data.getTag_identity_name())) {//所属行业
                    mRlChoiceIndustry.setRight2Text(data.getTag_identity_name());
                    mSelectedIndustry = data.getTag_identity_name();
                } else {//业务类型
                    String businessName = SharePrefUtils.getInstance().getBusinessName();
                    mRlBusinessType.setRight2Text(businessName);
                }



                if (!TextUtils.isEmpty(data.getCompany_locate())) {
                    mRlChoiceArea.setRight2Text(data.getCompany_locate());
                    mSelectedAddress = data.getCompany_locate();
                }
                // A detail address is shown in its own TextView below the row, so the row's right
                // text is cleared to avoid showing it twice.
                if (!TextUtils.isEmpty(data.getAddress())) {
                    mTvAddressEditPerson.setVisibility(View.VISIBLE);
                    mRlEditAddress.setRight2Text("");
                    mTvAddressEditPerson.setText(data.getAddress());
                    mTvAddressEditPerson.setTextColor(ContextCompat.getColor(this, R.color.toolbar_center_text));
                    mDetailAddress = data.getAddress();
                }
                if (!TextUtils.isEmpty(data.getBusiness_intro())) {
                    mBusinessIntro = data.getBusiness_intro();
                    mTvPersonIntroduce.setVisibility(View.VISIBLE);
                    mTvPersonIntroduce.setTextColor(ContextCompat.getColor(this, R.color.toolbar_center_text));
                    mTvPersonIntroduce.setText(mBusinessIntro);
                }
                // Pictures replace mPictures in place and the grid is refreshed. With none, the
                // list is emptied and the placeholder hint is shown. In this branch the grid's
                // visibility is not changed.
                if (data.getPictures() != null && data.getPictures().size() > 0) {
                    mGvBusinessImage.setVisibility(View.VISIBLE);
                    mTvPersonIntroduceImg.setVisibility(View.GONE);
                    mPictures.clear();
                    mPictures.addAll(data.getPictures());
                    mImageAdapter.notifyDataSetChanged();
                } else {
                    mPictures.clear();
                    mImageAdapter.notifyDataSetChanged();
                    mTvPersonIntroduceImg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_edit;
    }

    /**
     * 初始化加载器
     */
    @Override
    protected void initLoaderManager() {
        // Reads the cached login entry, the same key the receiver and onNext write to, into
        // mUserJson for the first render.
        mUserJson = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "login").getJson();
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onClick(View view) {
        // Each branch builds at most one intent, and a screen starts only if one was built. The
        // invitation-code button shows a popup or a snackbar instead, so it leaves intent null.
        Intent intent = null;
        switch (view.getId()) {
            // The basic-info screen gets the whole user JSON in "web_url", so it starts from the
            // current data.
            case R.id.rl_person_photo:
                intent = new Intent(this, BasicActivity.class);
                intent.putExtra("web_url", mUserJson);
                break;
            case R.id.circle_person_photo:
                intent = new Intent(this, PreviewActivity.class);
                ArrayList<String> photo = new ArrayList<>();
                photo.add(mUploadPath);
                intent.putStringArrayListExtra("images", photo);
                break;
            case R.id.rl_bind_eidt_person://绑定手机
                intent = new Intent(this, AffirmActivity.class);
                break;
            case R.id.rl_choice_industry:
                // The "FLAG" extra set to 1 is passed to the industry picker, and the area picker
                // below receives the same extra and value.
                intent = new Intent(this, IndustryChoiceActivity.class);//初选行业
                intent.putExtra("FLAG", 1);
                break;
            case R.id.rl_business_type:
                intent = new Intent(this, BusinessTypeActivity.class);//选择业务类型
                intent.putExtra(Constant.RESULT,1);
                // The business type picker is passed the identity tag id stored in preferences.
                intent.putExtra(Constant.INDUSTRY_TOG_ID, SharePrefUtils.getInstance().getIdentity_Tag_Id());
                break;

            case R.id.rl_choice_area:
                intent = new Intent(this, CityPickerActivity.class);//选择地区
                intent.putExtra("FLAG", 1);

                break;
            // Address and introduction share PersonalIntroActivity. "FLAG" 1 edits the detail
            // address and "FLAG" 2 edits the introduction, and each passes its current text in
            // "web_url".
            case R.id.rl_edit_address:
                intent = new Intent(this, PersonalIntroActivity.class);
                intent.putExtra("FLAG", 1);
                intent.putExtra("web_url", mDetailAddress);

                break;
            case R.id.rl_person_introduce://个人简介
            case R.id.tv_person_introduce:
                intent = new Intent(this, PersonalIntroActivity.class);
                intent.putExtra("FLAG", 2);
                intent.putExtra("web_url", mBusinessIntro);
                break;
            case R.id.btn_edit_invitCode:
                // Binding needs a typed code. An empty field shows a prompt instead of the
                // confirmation popup.
                if (TextUtils.isEmpty(mInvitationCode)) {
                    showSnackbarUtil(getString(R.string.eidt_bind_jkhx));

                } else {
                    initPopup();
                }
                break;
            case R.id.btn_edit_mobile:
                // If there is a mobile number or a saved password, an unbound account goes to
                // BindMobileActivity and a bound one to AffirmActivity. With neither,
                // ResetPwdActivity opens with "FLAG" 1 first. Both branches break, so control
                // never falls into the next case.
                if (!TextUtils.isEmpty(mInputMobile) || !TextUtils.isEmpty(SharePrefUtils.getInstance().getPassWord())) {
                    if (TextUtils.isEmpty(mInputMobile)) {
                        intent = new Intent(this, BindMobileActivity.class);

                    } else {
                        intent = new Intent(this, AffirmActivity.class);
                    }
                    break;

                } else {
                    intent = new Intent(this, ResetPwdActivity.class);
                    intent.putExtra("FLAG", 1);
                    break;
                }
            case R.id.rl_image_edit_person:
                // The picture editor receives the current picture list under the "web_url" extra.
                intent = new Intent(this, BusinessImageActivity.class);
                intent.putStringArrayListExtra("web_url", (ArrayList<String>) mPictures);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onNext(String result, String method) {
        // mApi is shared by binding and saving, so the flag set by the most recent request decides
        // the branch. Flag 1 shows the bound code as plain text and hides the input and its button
        // so it cannot be bound again.
        if (1 == mApi.getFlag()) {
            showSnackbarUtil("绑定成功!");
            mTvEditInvitCode.setText(mInvitationCode);
            mTvEditInvitCode.setVisibility(View.VISIBLE);
            mEtEditInvitCode.setVisibility(View.GONE);
            mBtnEditInvitCode.setVisibility(View.GONE);
        } else {
            // Any flag other than 1 is a profile save. The person fragment is told to refresh and
            // the returned JSON replaces the login cache.
            showSnackbarUtil("修改成功");
            sendNofityToPersonFragment();
            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "login"));
            // After 1800ms, delivered on the main thread, the user's detail page opens with their
            // id and stored real name. The new JSON is then posted on RxBus with code 200 for
            // other subscribers.
            Observable.timer(1800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            Intent intent = new Intent(EditActivity.this, InviteDetailActivity.class);
                            intent.putExtra("whos", "" + SharePrefUtils.getInstance().getId());
                            intent.putExtra("nickName", SharePrefUtils.getInstance().getRealName());
                            startActivity(intent);
                            RxBus.getDefault().post(200, "EditActivity", result);
                        }
                    });
        }
    }

    @Override
    public void onError(Object e) {
        // Only failures of invitation binding are shown. An error from a profile save produces no
        // message here.
        if (1 == mApi.getFlag()) {
            showSnackbarUtil(e.toString());
        }
    }

    //endregion

    //region 自定义方法


    private void initPopup() {
        // The background is dimmed before the popup shows, and mAffirmListener restores it when
        // any popup button is clicked.
        lightOff();
        mBindInvitationWindow = new BindInvitationWindow(this, mAffirmListener);
        mBindInvitationWindow.showAtLocation(mRoot, Gravity.CENTER, 0, 0);
    }

    private View.OnClickListener mAffirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any click closes the popup and restores the lighting. Only the confirm button goes
            // on to bind the code.
            mBindInvitationWindow.dismiss();
            lightOn();
            switch (v.getId()) {
                case R.id.tv_issue_affirm:
                    bindInvitationCode();
                    break;
            }
        }
    };

    /**
     * 绑定邀请码
     */
    private void bindInvitationCode() {
        // Setting flag 1 before the request is what makes onNext and onError treat the reply as a
        // binding. The code travels in the username field of the api.
        mApi.setFlag(1);
        mApi.setUsername(mInvitationCode);
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }

    private void uploadChange() {
        // With no pending OSS put request, the form is submitted directly. Otherwise the avatar
        // upload must finish first, and uploadData runs only from the success callback.
        if (mPut == null) {
            uploadData();
        } else {
            OssManager.getInstance().uploadWithOne(mPut, new SimpleOSSCompletedCallback() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The uploaded avatar path is stored in preferences. A 1ms timer then moves
                    // the submit onto the main thread, since uploadData reads views and shows
                    // snackbars.
                    SharePrefUtils.getInstance().setPhotoPath(mUploadPath);
                    Observable.timer(1, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    uploadData();
                                }
                            });
                }
            });
        }
    }

    private void uploadData() {
        // Length is checked after trim, so "  ABC  " counts as 3 characters and passes. A
        // 7-character name is rejected with a snackbar and nothing is sent.
        mCompanyName = mRlEditCompany.getRightEt().getText().toString().trim();
        if (mCompanyName.length() > 6) {
            showSnackbarUtil("公司名称最多只能设置六个字!");
        } else {
            mPosition = mRlEditPosition.getRightEt().getText().toString().trim();
            // Same six-character limit for the position. When it fails, mCompanyName has already
            // been updated but no request is made.
            if (mPosition.length() > 6) {
                showSnackbarUtil("公司职位最多只能设置六个字!");
            } else {
                // Flag 0 marks a save. The industry sub-id, business id and identity tag id come
                // from shared preferences, which the picker screens and setAdapters keep current.
                // The other fields come from this screen's state.
                mApi.setFlag(0);
                mApi.setAvatar(mUploadPath);
                mApi.setGender(mRealSex);
                mApi.setNickname(mRealName);
                mApi.setIndustry_son_id(SharePrefUtils.getInstance().getIndustry_Son_Id());
                mApi.setCompany(mCompanyName);
                mApi.setPosition(mPosition);
                mApi.setMain_service_id(SharePrefUtils.getInstance().getBusinessId());

                Log.i(TAG, "=========622====== Industry_son_id : "+SharePrefUtils.getInstance().getIndustry_Son_Id());
                mApi.setCompany_locate(mSelectedAddress);
                mApi.setAddress(mDetailAddress);
                mApi.setIntro(mBusinessIntro);
                mApi.setTag_identity_id(SharePrefUtils.getInstance().getIdentity_Tag_Id());//身份标签id
                Log.i(TAG, "=========629====== Identity_Tag_Id : "+SharePrefUtils.getInstance().getIdentity_Tag_Id());

                // The reply arrives in this activity's onNext and onError, which treat flag 0 as a
                // save.
                mHttpManager.doHttpFragmentDealWithNo(mApi);
            }
        }
    }

    /**
     * 通知个人信息修改
     */
    private void sendNofityToPersonFragment() {
        // Broadcast to any receiver registered for "refresh_person_fragment", carrying the value 1
        // under the same key. No receiver permission is required.
        Intent personIntent = new Intent();
        personIntent.setAction("refresh_person_fragment");
        personIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        personIntent.putExtra("refresh_person_fragment", 1);
        sendBroadcast(personIntent);
    }

    /**
     * 设置图片Adapter
     */
    private void setImageAdapter() {
        // The adapter is bound to mPictures itself, so any in-place change followed by
        // notifyDataSetChanged shows in the grid.
        mImageAdapter = new CommonLvAdapter<String>(this, mPictures, R.layout.item_personal_image) {
            @Override
            public void convert(ViewLvHolder viewHolder, View view, String s, int position) {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.iv_item_gv_img);
                // Recycled views carry the last URL in a view tag. The placeholder is reset only
                // when the URL differs, which keeps a row from flashing when it is redrawn with
                // the same image.
                String tag = (String) imageView.getTag(R.id.image_loader_uri);
                if (!TextUtils.equals(tag, s)) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.default_icon_bg));
                }
                imageView.setTag(R.id.image_loader_uri, s);
                // The 50dp thumbnail loads with the URL as its cache signature and stores the
                // source on disk. Failures and in-progress loads show the default placeholder.
                Glide.with(MyApplication.sContext)
                        .load(BitmapUtils.getThumbnail(s))
                        .signature(new StringSignature(s))
                        .override(DensityUtils.dip2px(mContext, 50), DensityUtils.dip2px(mContext, 50))
                        .placeholder(R.drawable.default_icon_bg)
                        .error(R.drawable.default_icon_bg)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(imageView);
            }
        };
        // Attaches the adapter to the grid. The grid's item clicks open the preview with the same
        // list.
        mGvBusinessImage.setAdapter(mImageAdapter);
    }

    //endregion
}
