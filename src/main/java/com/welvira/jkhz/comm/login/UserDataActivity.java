/*
 * Collects a user's profile (avatar, name, company, position, role and main service) and submits
 * it in two requests. setLogic prefills the form from the cached login entry. Text watchers and
 * picker results keep the fields current, and nextBtnIsChecked enables or disables the Next
 * button. On Next, userDataVerify checks lengths and choices, uploads a newly picked avatar, then
 * sends the profile with flag 0. The first showMessage callback switches the shared mDataApi to
 * flag 1 and calls onStart again; the second callback caches the returned JSON and closes the
 * screen.
 */
package com.welvira.jkhz.comm.login;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.comm.login.api.UserDataApi;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.CustomItemStyleWithEdit;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.other.BusinessTypeActivity;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.helper.OneMapSelectHelper;
import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class UserDataActivity extends RxBaseActivity<SimplePresenter<UserDataActivity, UserDataApi>> implements View.OnClickListener {


    @BindView(R.id.iv_photo)
    RoundImageView mIvPhoto;
    @BindView(R.id.et_name)
    CustomItemStyleWithEdit mEtName;
    @BindView(R.id.et_company)
    CustomItemStyleWithEdit mEtCompany;
    @BindView(R.id.et_position)
    CustomItemStyleWithEdit mEtPosition;

    @BindView(R.id.rl_role)
    CommItemStyle mRlRole;
    @BindView(R.id.rl_mode)
    CommItemStyle mRlMode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.root)
    LinearLayout mRoot;

    /**
     * Loaded in setLogic. Indices 0 to 4 hold the hints for name, company, position, role and main
     * service, in the order userDataVerify uses them.
     */
    private String[] mRegister_hint;

    private UserDataApi mDataApi;
    /**
     * Holds the cached remote avatar URL. It is set to empty when a new photo is picked, so
     * userDataVerify uploads the photo instead of reusing the old URL.
     */
    private String                userHeadUrl;//头像
    private String                mCompany;//公司
    private String                mName;//姓名
    /**
     * Both ids are strings. When prefilled from the cache they come from numbers via + "", so 5
     * becomes "5".
     */
    private String                mMainID;//主营ID
    private String                mMainName;//主营名称
    private String                mIndustryID;//角色ID
    private String                mIndustryName;//角色名称
    private String                mPosition;//职务名称
    private UserBean mUserBean;

    /**
     * Read from the Constant.RESULT extra, defaulting to 0. A value of 1 opens DesiredActivity
     * after the profile is saved.
     */
    private int mUserType;

    private OneMapSelectHelper mSelectHelper;
    /**
     * The last photo reported by the select helper. A non-null value counts as an avatar in
     * nextBtnIsChecked even when userHeadUrl is empty.
     */
    private PhotoInfo          mInfo;

    /**
     * Used by nextBtnIsChecked to log the current form state on each change.
     */
    @Override
    public String toString() {
        return "UserDataActivity{" +
                "userHeadUrl='" + userHeadUrl + '\'' +
                ", mCompany='" + mCompany + '\'' +
                ", mName='" + mName + '\'' +
                ", mMainID='" + mMainID + '\'' +
                ", mMainName='" + mMainName + '\'' +
                ", mIndustryID='" + mIndustryID + '\'' +
                ", mIndustryName='" + mIndustryName + '\'' +
                ", mPosition='" + mPosition + '\'' +
                '}';
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        mUserType = intent.getIntExtra(Constant.RESULT, 0);
    }

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_user_data;
    }

    @Override
    protected void initEvent() {
        mRlMode.setOnClickListener(this);
        mRlRole.setOnClickListener(this);
        mBtnNext.setOnClickListener(view -> userDataVerify());
        // initEvent dereferences mSelectHelper, which is assigned in setLogic, so setLogic must
        // have run before this method.
        mIvPhoto.setOnClickListener(view -> mSelectHelper.showPopupWindow());

        // A null photoInfo leaves the avatar state unchanged. A non-null one is shown from its
        // local path, and the upload is deferred to userDataVerify.
        mSelectHelper.setOnUploadingMapListener(new OneMapSelectHelper.OnUploadingMapListener() {
            @Override
            public void onSuccess(String url, PhotoInfo photoInfo) {
                mInfo = photoInfo;
                if (photoInfo != null) {
                    //有头像修改
                    userHeadUrl = "";
                    Glide.with(UserDataActivity.this).load(photoInfo.getPhotoPath()).into(mIvPhoto);
                    nextBtnIsChecked();
                }
            }

            @Override
            public void onError(String url) {

            }
        });

        // Each watcher copies the raw text into its field and rechecks the button, so its enabled
        // state follows every edit.
        mEtCompany.getRightEt().addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mCompany = s.toString();
                nextBtnIsChecked();
            }
        });

        mEtName.getRightEt().addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mName = s.toString();
                nextBtnIsChecked();
            }
        });

        mEtPosition.getRightEt().addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPosition = s.toString();
                nextBtnIsChecked();
            }
        });
    }

    @Override
    protected void setLogic() {
        mRegister_hint = getResources().getStringArray(R.array.register_hint);

        mSelectHelper = OneMapSelectHelper.getHelper();
        mSelectHelper.register(this, mRoot);
        // With the back button hidden and onBackPressed empty, the only way off this screen is
        // userRegisterSuccess.
        title.getLeftView().setVisibility(View.GONE);
        // The same key is written by RegisterModel.onNext and by the flag-1 branch of showMessage.
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "login");
        if (entry != null) {
            mUserBean = mGson.fromJson(entry.getJson(), UserBean.class);
            setAdapters();
        }
    }

    /**
     * Re-reads and trims every text field before checking it. Name must be 2 to 6 characters,
     * company 2 to 15 and position 2 to 8; for example " Li " trims to "Li" and passes, while "A"
     * fails and shows hint 0. Role and main service must have been picked. The first failing check
     * shows its hint and stops.
     */
    private void userDataVerify() {
        //姓名
        mName = mEtName.getRightEt().getText().toString().trim();
        if (TextUtils.isEmpty(mName) || mName.length() < 2 || mName.length() > 6) {
            showSnackbarUtil(mRegister_hint[0]);
            return;
        }
        //公司
        mCompany = mEtCompany.getRightEt().getText().toString().trim();
        if (TextUtils.isEmpty(mCompany) || mCompany.length() < 2 || mCompany.length() > 15) {
            showSnackbarUtil(mRegister_hint[1]);
            return;
        }
        //职务
        mPosition = mEtPosition.getRightEt().getText().toString().trim();
        if (TextUtils.isEmpty(mPosition) || mPosition.length() < 2 || mPosition.length() > 8) {
            showSnackbarUtil(mRegister_hint[2]);
            return;
        }
        //身份
        if (TextUtils.isEmpty(mIndustryName)) {
            showSnackbarUtil(mRegister_hint[3]);
            return;
        }

        //主营
        if (TextUtils.isEmpty(mMainName)) {
            showSnackbarUtil(mRegister_hint[4]);
            return;
        }

        mDialog = CustomDialog.createLoadingDialog(this);
        mDialog.show();
        // Empty means a new photo was picked or no avatar was cached. The URL returned by the
        // upload becomes the avatar.
        if (TextUtils.isEmpty(userHeadUrl)) {
            mSelectHelper.uploading(new OneMapSelectHelper.OnUploadingMapListener() {
                @Override
                public void onSuccess(String url, PhotoInfo photoInfo) {
                    LogUtils.i("-------------uploading-------");
                    perfectionUserData(mName, mCompany, mPosition, url);
                }

                @Override
                public void onError(String url) {
                    showSnackbarUtil("头像上传失败");
                    mDialog.dismiss();
                }
            });
        } else {
            perfectionUserData(mName, mCompany, mPosition, userHeadUrl);
        }

    }

    /**
     * Fills the shared mDataApi before onStart sends it. The industry sub-id comes from
     * preferences written by RegisterModel.save. Flag 0 marks the first step, and progress is
     * hidden because the loading dialog is already showing.
     */
    private void perfectionUserData(String name, String company, String position, String url) {
        LogUtils.i("-------------perfectionUserData-------");
        mDataApi.setNickname(name)
                .setAvatar(url)
                .setCompany(company)
                .setPosition(position)
                .setIndustry_son_id(SharePrefUtils.getInstance().getIndustry_Son_Id())
                .setMain_service_id(mMainID)//主营ID
                .setTag_identity_id(mIndustryID) //角色ID
                .setFlag(0)
                .setShowProgress(false);
        mPresenter.onStart();
    }

    /**
     * Runs once per reply, with mDataApi's flag telling which step has finished.
     */
    @Override
    public void showMessage(String json) {
        if (mDataApi.getFlag() == 0) {
            // The flag is switched before onStart, so the next reply takes the flag-1 branch
            // instead of repeating this one.
            mDataApi.setFlag(1);
            mPresenter.onStart();

            // Stores locally the values that were just submitted.
            SharePrefUtils.getInstance().setRealName(mName);   //设置名字
            SharePrefUtils.getInstance().setCompany(mCompany);
            SharePrefUtils.getInstance().setPosition(mPosition);
        } else if (1 == mDataApi.getFlag()) {
            YaoyueManager.getInstance().saveEntry(new Entry(json, Constant.URL_FIXTURE + "login"));
            // Waits 500 ms, then dismisses the dialog and leaves the screen on the main thread.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        mDialog.dismiss();
                        userRegisterSuccess();
                    });
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // mDialog is null when an error arrives before userDataVerify has created it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        showSnackbarUtil(msg);
    }

    public void userRegisterSuccess() {
        if (mUserType==1){
            Intent intent = new Intent(UserDataActivity.this, DesiredActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void setAdapters() {
        if (mUserBean != null) {
            UserBean.DataBean data = mUserBean.getData();
            userHeadUrl = data.getAvatar();
            mName = data.getNickname();
            mCompany = data.getCompany();
            mPosition = data.getPosition();

            mIndustryID = data.getTag_identity_id() + "";
            mMainID = data.getMain_service_id() + "";
            mMainName = data.getMain_service_name();
            mIndustryName = data.getTag_identity_name();
            Glide.with(this).load(userHeadUrl).error(R.drawable.default_icon_bg).into(mIvPhoto);

            mEtName.getRightEt().setText(mName);
            mEtCompany.getRightEt().setText(mCompany);
            mEtPosition.getRightEt().setText(mPosition);
            mRlRole.setRight2Text(mIndustryName);
            mRlMode.setRight2Text(mMainName);
        }
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<UserDataActivity, UserDataApi>> loader, SimplePresenter<UserDataActivity, UserDataApi> data) {
        mPresenter = data;
        mDataApi = new UserDataApi();
        mDataApi.setShowProgress(true).setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mDataApi.setShowProgress(false);
        mPresenter.setApi(mDataApi);
    }

    /**
     * Enables Next only when there is an avatar (a picked photo or a cached URL) and name,
     * company, role and main service are all non-empty. Otherwise the button is grey and not
     * clickable.
     */
    public void nextBtnIsChecked() {
        LogUtils.i(toString());
        boolean isChecked = true;
        if (mInfo == null && TextUtils.isEmpty(userHeadUrl)) {
            isChecked = false;
        }
        if (TextUtils.isEmpty(mName)) {
            isChecked = false;
        }
        if (TextUtils.isEmpty(mCompany)) {
            isChecked = false;
        }
        if (TextUtils.isEmpty(mIndustryName)) {
            isChecked = false;
        }
        if (TextUtils.isEmpty(mMainName)) {
            isChecked = false;
        }
        mBtnNext.setBackground(isChecked ?
                ContextCompat.getDrawable(this, R.drawable.btn_blue_normal) :
                ContextCompat.getDrawable(this, R.drawable.btn_gray_lower2));
        mBtnNext.setClickable(isChecked);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Request code 102 picks a role and 103 picks a main service; onActivityResult matches on
        // these codes. A main service can only be chosen after a role, and the role's name and id
        // are passed to the picker.
        switch (v.getId()) {

            case R.id.rl_role: //角色
                intent = new Intent(this, IndustryChoiceActivity.class);
                startActivityForResult(intent, 102);
                break;

            case R.id.rl_mode: //选择主营
                if (TextUtils.isEmpty(mIndustryName)) {
                    showSnackbarUtil("请先选择角色");
                    return;
                }
                intent = new Intent(this, BusinessTypeActivity.class);
                intent.putExtra(Constant.INDUSTRY_TOG_NAME, mIndustryName);
                intent.putExtra(Constant.INDUSTRY_TOG_ID, mIndustryID);
                startActivityForResult(intent, 103);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker closed without a result returns null data and changes nothing. super is also
        // skipped in that case.
        if (data != null) {
            switch (requestCode) {
                case 102:
                    mIndustryName = data.getStringExtra(Constant.INDUSTRY_TOG_NAME);
                    mIndustryID = data.getStringExtra(Constant.INDUSTRY_TOG_ID);
                    // A new role clears the previous main service, so the user must pick one again
                    // before Next is enabled.
                    mMainID = "";
                    mMainName = "";
                    mRlRole.setRight2Text(mIndustryName);
                    mRlMode.getRight2Tv().setHint("请选择");
                    mRlMode.setRight2Text("");
                    nextBtnIsChecked();
                    break;
                case 103:
                    mMainName = data.getStringExtra(Constant.MAIN_SERVICE_NAME);
                    mMainID = data.getStringExtra(Constant.MAIN_SERVICE_ID);
                    mRlMode.setRight2Text(mMainName);
                    nextBtnIsChecked();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
    }
}
