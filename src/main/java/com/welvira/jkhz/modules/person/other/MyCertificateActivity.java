/*
 * Shows the user's certification record and lets them pick and upload a certification picture. A
 * loader supplies a CertificatePresenter, and onLoadFinished attaches it with a new CertificateApi
 * and starts the first request. That request's JSON arrives in showMessage and is drawn by
 * fillData. A picked picture comes back through onActivityResult, where compression stores an
 * upload request and URL in fields. Pressing commit uploads that request to OSS, then restarts the
 * presenter with the URL and flag. The button's current text is the state that decides what a
 * click does.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.IOnCameraBackMapCompressListener;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.modules.person.api.CertificateApi;
import com.welvira.jkhz.modules.person.bean.CertificationBean;
import com.welvira.jkhz.modules.person.presenter.CertificatePresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.JudgeNetUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SelectMapUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 实名认证界面
 */

public class MyCertificateActivity extends AbsBaseActivity<CertificatePresenter> implements
        LoaderManager.LoaderCallbacks<CertificatePresenter> {
    /**
     * ButterKnife assigns these fields from the views with matching ids; they stay null until
     * binding has run, and every method below relies on them.
     */
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.circle_certification_photo)
    RoundImageView circle_certification_photo;
    @BindView(R.id.tv_certification_name)
    TextView tv_certification_name;
    @BindView(R.id.tv_certification_company)
    TextView tv_certification_company;
    @BindView(R.id.tv_certification_position)
    TextView tv_certification_position;
    @BindView(R.id.btn_certification_done)
    Button btn_certification_done;
    @BindView(R.id.view_divider1)
    View view_divider1;
    @BindView(R.id.view_divider2)
    View view_divider2;
    @BindView(R.id.tv_certification_noCertification)
    TextView tv_certification_noCertification;
    @BindView(R.id.iv_certification_hint)
    ImageView iv_certification_hint;
    @BindView(R.id.tv_certification_approve)
    TextView tv_certification_approve;
    @BindView(R.id.iv_item_lv_assist)
    ImageView iv_item_lv_assist;
    @BindView(R.id.tv_certification_role)
    TextView tv_certification_role;
    @BindView(R.id.tv_certification_icon)
    TextView tv_certification_icon;

    /**
     * Request code shared by both launches of CompleteCertificateActivity; onActivityResult
     * ignores results that carry any other code.
     */
    private static final int PIC_REQUEST_CODE = 100;
    /**
     * Created in onLoadFinished and reused for every presenter request; its flag and other
     * settings are rewritten before each restart.
     */
    private CertificateApi mApi;
    /**
     * Upload request produced by picture compression in onActivityResult; upload does nothing
     * while this is still null.
     */
    private PutObjectRequest mPut;
    /**
     * Value of the "flag" extra from the last picture result, sent with the upload; it becomes
     * null if that extra is missing.
     */
    private String flag = "";

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {

        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(MyCertificateActivity.this);
            }
        });


        // Tapping the picture opens the picture screen. showMessage turns this off, and only
        // canOnClick, which runs on any activity result, turns it back on.
        iv_item_lv_assist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCertificateActivity.this, CompleteCertificateActivity.class);
                startActivityForResult(intent, PIC_REQUEST_CODE);
            }
        });

        btn_certification_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the action: commit uploads, continueCertification opens the
                // picture screen, and any other label, such as certificationing, does nothing. The
                // labels set in fillData and onActivityResult therefore drive this handler.
                if (TextUtils.equals(getResources().getString(R.string.commit), btn_certification_done.getText().toString())) {
                    upload();
                } else if (TextUtils.equals(getResources().getString(R.string.continueCertification), btn_certification_done.getText().toString())) {
                    Intent intent = new Intent(MyCertificateActivity.this, CompleteCertificateActivity.class);
                    startActivityForResult(intent, PIC_REQUEST_CODE);
                }
            }
        });

    }

    /**
     * Object URL returned together with mPut by compression; it is passed to the API after a
     * successful upload.
     */
    private String fileUrl = "";

    private void upload() {
        // No message is shown when nothing has been compressed yet or when the device is offline;
        // the method simply returns.
        if (mPut == null) {
            return;
        } else if (JudgeNetUtils.isConnected(MyCertificateActivity.this)) {

            OssManager.getInstance().uploadWithOne(mPut, new OSSCompletedCallback() {
                @Override
                public void onSuccess(OSSRequest ossRequest, OSSResult ossResult) {

                    // The 10 ms timer with observeOn moves the API setup and presenter restart
                    // onto the Android main thread, whatever thread the OSS callback arrives on.
                    Observable.timer(10, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    // Settings for the restart after upload: flag 2, progress
                                    // shown, and the uploaded object URL plus the flag from the
                                    // picture result.
                                    mApi.setFlag(2);
                                    mApi.setShowProgress(true);
                                    mApi.setUrl(fileUrl);
                                    mApi.setCerFlag(flag);
                                    mPresenter.onStart();
                                }

                            });
                }

                @Override
                public void onFailure(OSSRequest ossRequest, ClientException e, ServiceException e1) {
                    // On failure only a toast asking to retry later is shown; mPut is kept, so
                    // pressing commit again retries the same request.
                    Toast.makeText(MyCertificateActivity.this, "上传失败,请稍候重试!", Toast.LENGTH_SHORT).show();
                }
            });


        }
    }

    @Override
    protected void initLoaderManager() {
        // Loader id 16 with this activity as the callbacks, so onCreateLoader and onLoadFinished
        // below build and attach the presenter.
        getSupportLoaderManager().initLoader(16, null, this);
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_certificate;
    }

    @Override
    public void showMessage(String json) {
        // Parses the presenter's JSON and draws its data. After 200 ms on the main thread, it
        // switches the API to flag 1 without progress, restarts the presenter and disables picture
        // taps.
        CertificationBean certificationBean = JSONObject.parseObject(json, CertificationBean.class);

        fillData(certificationBean.getData());

        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mApi.setFlag(1);
                        mApi.setShowProgress(false);
                        mPresenter.onStart();
                        iv_item_lv_assist.setClickable(false);
                    }
                });

    }

    private void fillData(CertificationBean.DataBean data) {
        // The avatar is loaded as a 100 dp square thumbnail with a placeholder; an empty avatar
        // leaves the current image in place.
        if (!TextUtils.isEmpty(data.getUser_info().getAvatar())) {
            Glide.with(this).load(BitmapUtils.getThumbnail((data.getUser_info().getAvatar()))).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.default_icon_bg).override(DensityUtils.dip2px(this, 100), DensityUtils.dip2px(this, 100)).into(circle_certification_photo);
        }

        // An empty nickname hides the name and the first divider; the text is still set below in
        // either case.
        if (TextUtils.isEmpty(data.getUser_info().getNickname())) {
            tv_certification_name.setVisibility(View.GONE);
            view_divider1.setVisibility(View.GONE);
        }

        tv_certification_name.setText(data.getUser_info().getNickname());

        // The company row and the first divider are hidden whatever the data holds, so the
        // nickname check above only matters for the name view.
        tv_certification_company.setVisibility(View.GONE);

        view_divider1.setVisibility(View.GONE);

        if (TextUtils.isEmpty(data.getUser_info().getPosition())) {
            tv_certification_position.setVisibility(View.GONE);
            view_divider2.setVisibility(View.GONE);
        }

        tv_certification_position.setText(data.getUser_info().getPosition());

        tv_certification_role.setText(data.getUser_info().getTag_identity_name());

        LogUtils.i("info", "==============");

        // Verification status picks the status text. "-1" uses falseCertification, shows the hint
        // and sets commit. "0" uses noCertification and commit. "1" changes only the status text.
        // "2" shows the approval, swaps icons and makes a clickable continueCertification button.
        // Any other value changes nothing, and the material loop below can still override the
        // button.
        if (TextUtils.equals(data.getUser_info().getVerify_status(), "-1")) {
            tv_certification_noCertification.setText(getResources().getString(R.string.falseCertification));

            iv_certification_hint.setVisibility(View.VISIBLE);

            btn_certification_done.setText(getResources().getString(R.string.commit));
            LogUtils.i("info", "=======-1=======");
        } else if (TextUtils.equals(data.getUser_info().getVerify_status(), "0")) {
            btn_certification_done.setText(getResources().getString(R.string.commit));
            tv_certification_noCertification.setText(getResources().getString(R.string.noCertification));
            LogUtils.i("info", "=======0=======");

        } else if (TextUtils.equals(data.getUser_info().getVerify_status(), "1")) {
            tv_certification_noCertification.setText(getResources().getString(R.string.certificationing));

        } else if (TextUtils.equals(data.getUser_info().getVerify_status(), "2")) {
            tv_certification_approve.setVisibility(View.VISIBLE);
            tv_certification_icon.setBackgroundResource(R.drawable.invitation_certification);
            iv_certification_hint.setImageResource(R.drawable.certification_ok_icon);
            btn_certification_done.setText(getResources().getString(R.string.continueCertification));
            btn_certification_done.setBackgroundResource(R.drawable.btn_blue_normal);
            btn_certification_done.setClickable(true);
            LogUtils.i("info", "=======2=======" + data.getUser_info().getVerify_status());
            tv_certification_noCertification.setText(getResources().getString(R.string.certificationOK));
        }

        // A null or empty material list skips the thumbnail and the button override, so the status
        // branch above has the final say.
        if (null != data.getAuth().getMaterial() && data.getAuth().getMaterial().size() > 0) {
            // The first material's picture is shown as a thumbnail, first at one tenth size, with
            // a placeholder.
            if (!TextUtils.isEmpty(data.getAuth().getMaterial().get(0).getUrl().trim())) {
                Glide.with(this)
                        .load(BitmapUtils.getThumbnail(data.getAuth().getMaterial().get(0).getUrl()))
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.default_icon_bg)
                        .into(iv_item_lv_assist);
            }

            // Counts materials with status "1"; each "0" calls certificateNow at once. Afterwards,
            // a count of exactly 1 calls certificated and exactly 6 calls certificate, overriding
            // that label. Example: statuses "1","0","2" give count 1, so the result is a clickable
            // continueCertification. Statuses "1","1","0" give count 2, so certificationing stays.
            int count = 0;
            int len = data.getAuth().getMaterial().size();
            for (int i = 0; i < len; i++) {
                if (TextUtils.equals("1", data.getAuth().getMaterial().get(i).getStatus())) {
                    count++;
                } else if (TextUtils.equals("0", data.getAuth().getMaterial().get(i).getStatus())) {
                    certificateNow();
                }
            }

            if (1 == count) {

                certificated();
            } else if (6 == count) {
                certificate();
            }
        }

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    private void certificateNow() {
        btn_certification_done.setText(getResources().getString(R.string.certificationing));
        btn_certification_done.setClickable(false);
        btn_certification_done.setBackgroundResource(R.drawable.btn_blue_normal);
        LogUtils.i("info", "=======0=======");
    }

    /**
     * Clickable continueCertification label, which the click handler turns into opening the
     * picture screen.
     */
    private void certificated() {
        btn_certification_done.setText(getResources().getString(R.string.continueCertification));
        btn_certification_done.setClickable(true);
        btn_certification_done.setBackgroundResource(R.drawable.btn_blue_normal);
        LogUtils.i("info", "=======0=======");
    }

    private void certificate() {
        btn_certification_done.setText(getResources().getString(R.string.certificationComplete));
        btn_certification_done.setClickable(false);
        btn_certification_done.setBackgroundResource(R.drawable.btn_blue_normal);
        LogUtils.i("info", "=======0=======");
    }

    @Override
    public Loader<CertificatePresenter> onCreateLoader(int id, Bundle args) {
        // Factory handed to PresenterLoader; it builds a CertificatePresenter tied to this
        // activity when the loader asks for one.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new CertificatePresenter(MyCertificateActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<CertificatePresenter> loader, CertificatePresenter data) {
        // The presenter must be attached and given a new API before onStart, and mApi must exist
        // before upload or showMessage use it.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new CertificateApi();
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<CertificatePresenter> loader) {
        mPresenter = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts "refresh_person" with code 200 on every stop, including when another screen covers
        // this one, not only when the activity finishes.
        RxBus.getDefault().post(200, "refresh_person");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Runs for every result, even cancelled or unrelated ones, so picture taps are re-enabled
        // after returning from any launched activity.
        canOnClick();
        if (resultCode == RESULT_OK && PIC_REQUEST_CODE == requestCode) {
            if (data != null) {
                flag = data.getStringExtra("flag");

                // The picture is shown and the button set to commit before compression finishes;
                // until compression succeeds, mPut and fileUrl keep their earlier values.
                final String filePath = data.getStringExtra("path");
                Glide.with(this).load(filePath).into(iv_item_lv_assist);
                btn_certification_done.setText(getResources().getString(R.string.commit));
                btn_certification_done.setBackgroundResource(R.drawable.btn_blue_normal);
                btn_certification_done.setClickable(true);
                LogUtils.i("info", "===回传结果==" + filePath);

                // Compression hands back the upload URL and request; on error both fields keep
                // their previous values.
                SelectMapUtils.cameraMapCompress(new File(filePath), this, new IOnCameraBackMapCompressListener() {
                    @Override
                    public void onSuccess(File localFile, String upload, PutObjectRequest putObjectRequest) {
                        fileUrl = upload;
                        mPut = putObjectRequest;
                    }

                    @Override
                    public void onError() {
                    }
                });

            }
        }
    }

    /**
     * After the success message, waits 2 s, then records certification as 1 in preferences and
     * closes this activity on the main thread.
     */
    public void showPostSuccess() {
        showSnackbarUtil("提交成功!");
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        SharePrefUtils.getInstance().setCertification(1);
                        AppManager.getAppManager().finishActivity(MyCertificateActivity.this);
                    }
                });
    }

    /**
     * Re-enables taps on the picture, which showMessage turns off.
     */
    public void canOnClick() {
        LogUtils.i(TAG, "==========canOnClick=========");
        iv_item_lv_assist.setClickable(true);
    }
}
