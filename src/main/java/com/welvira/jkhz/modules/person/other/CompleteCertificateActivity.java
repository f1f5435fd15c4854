/*
 * Shows a grid of six certification material types, each with the user's uploaded material and its
 * review status, and lets the user pick a photo for one type and hand it back to the calling
 * screen. setLogic first registers the GalleryFinal configuration, then loads the cached
 * "auth-info" JSON into mMaterials and takes the "point-system" scoring data from the cache or
 * from a CertificateApi request. setContent turns that scoring data into mDatas (grid rows) and
 * mHintList (popup texts), and then installs the adapter. A grid tap stores mPos and opens a
 * CertificationPopup whose buttons open the gallery or camera after a permission check.
 * onHanlderResultCallback returns the chosen file path, plus the flag that getFlag derives from
 * mPos, through setResult and then closes the screen.
 */
package com.welvira.jkhz.modules.person.other;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.PauseOnScrollListener;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.listener.GlidePauseOnScrollListener;
import cn.finalteam.galleryfinal.loader.GlideImageLoader;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.CertificationPopup;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.person.api.CertificateApi;
import com.welvira.jkhz.modules.person.bean.CertificationBean;
import com.welvira.jkhz.modules.person.bean.CertificationData;
import com.welvira.jkhz.modules.person.bean.CertificationSource;
import com.welvira.jkhz.modules.person.bean.IntegralRoleBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements HttpOnNextListener so the CertificateApi request started in setLogic delivers its
 * JSON to onNext and its failures to onError.
 */
public class CompleteCertificateActivity extends AbsBaseActivity implements HttpOnNextListener {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.gv_complete_show)
    GridView gv_complete_show;
    /**
     * Rebuilt on every grid tap in initPopup; mListener and the permission callbacks dismiss
     * whichever instance is current.
     */
    private CertificationPopup mCertificationPopup;
    /**
     * Popup title, image and two hint strings per grid position, indexed by the tapped position;
     * setContent fills it in the same six-item order as mDatas.
     */
    private List<CertificationSource> mHintList = new ArrayList<>();
    /**
     * Backing list of the grid adapter; setContent appends exactly six rows, one per certification
     * type, in the order that getFlag's position table assumes.
     */
    private List<CertificationData> mDatas = new ArrayList<>();
    /**
     * The user's uploaded materials from the cached "auth-info" JSON; each carries a flag naming
     * its type, an image url and a status string that getView compares against "1" and "-1".
     */
    private List<CertificationBean.DataBean.AuthBean.MaterialBean> mMaterials = new ArrayList<>();
    /**
     * Scratch reference reused by setContent for each row before it is added to mDatas.
     */
    private CertificationData data;
    /**
     * Built once in initGalleryFinalConfig and passed to both openGallerySingle and openCamera, so
     * setLogic must run before any popup button is used.
     */
    private FunctionConfig functionConfig;

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        // Runs before anything else so GalleryFinal is initialised whichever branch below is
        // taken.
        initGalleryFinalConfig();
        // Both lookups read JSON cached under keys built from Constant.URL_FIXTURE; only the
        // second one is ever written by this class, in onNext.
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "auth-info");
        Entry entryRole = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "point-system");
        // With no cached "auth-info" entry nothing further happens here: no request is sent,
        // setContent is never called and the grid stays empty.
        if (entry != null) {
            CertificationBean certificationBean = JSONObject.parseObject(entry.getJson(), CertificationBean.class);
            // Walks data -> auth -> material; the list it yields drives every status icon and
            // thumbnail in getView.
            List<CertificationBean.DataBean.AuthBean.MaterialBean> material = certificationBean.getData().getAuth().getMaterial();
            // A null or empty list leaves mMaterials as it was (empty on first load), so getView
            // then shows only placeholder images.
            if (material != null && material.size() > 0) {
                mMaterials.clear();
                mMaterials.addAll(material);
            }

            // With no cached scoring data, a request is sent and onNext later caches the response
            // and calls setContent; otherwise the cached JSON is parsed and used at once, with no
            // network call.
            if (entryRole == null) {
                HttpManager httpManager = new HttpManager(this, this);
                // The progress indicator is shown while the request runs; the result arrives in
                // onNext because this activity is passed as the listener.
                httpManager.doHttpActivityDealWithNo(new CertificateApi().setShowProgress(true).setFlag(1));
            } else {
                IntegralRoleBean integralRoleBean = JSONObject.parseObject(entryRole.getJson(), IntegralRoleBean.class);
                setContent(integralRoleBean);
                LogUtils.i(TAG, "=======1==========");
            }

        }
    }

    @Override
    protected void initEvent() {
        // The toolbar's left action closes the screen through AppManager without setting a result,
        // so the caller gets no photo.
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(CompleteCertificateActivity.this);
            }
        });

        gv_complete_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stored because the photo result arrives later in onHanlderSuccess, which only
                // then turns mPos into a flag through getFlag.
                mPos = i;
                //显示证明完整性popup
                initPopup(i);
                Log.i("info", "=====点击Item=====" + mPos);
            }
        });


    }

    @Override
    protected void setAdapters() {
        // Adapter over mDatas; each row is filled from mDatas for its texts and placeholder, and
        // from mMaterials for the uploaded thumbnail and status icon.
        ListAdapter adapter = new ArrayAdapter<CertificationData>(this, R.layout.complete_certificate_item, mDatas) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Rows are inflated only when there is no recycled view; a recycled view keeps
                // whatever image and icon were set on it before.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.complete_certificate_item, null);
                }
                ImageView showIv = (ImageView) convertView.findViewById(R.id.iv_item_gv_complete);
                ImageView iv = (ImageView) convertView.findViewById(R.id.iv_complete_hint);
                TextView tv_item_gv_complete_left = (TextView) convertView.findViewById(R.id.tv_item_gv_complete_left);
                TextView tv_item_gv_complete_right = (TextView) convertView.findViewById(R.id.tv_item_gv_complete_right);

                // Every material is tested against six position blocks, each pairing one grid
                // position with one flag (0->"2", 1->"1", 2->"5", 3->"4", 4->"3", 5->"6", the same
                // table as getFlag). Trace for position 2 with materials [flag "1", flag "5"
                // status "1"]: at i=0 no block matches and hasMaterialFor(2) is true, so nothing
                // changes; at i=1 the flag "5" block loads that thumbnail and shows the ok icon.
                int len = mMaterials.size();
                for (int i = 0; i < len; i++) {
                    // Position 0 pairs with flag "2". A match loads a small Glide thumbnail of the
                    // material url; status "1" shows the ok icon, "-1" the false icon, and any
                    // other status resets the image to the row's placeholder.
                    if (position == 0 && TextUtils.equals("2", mMaterials.get(i).getFlag())) {
                        Glide.with(CompleteCertificateActivity.this).load(BitmapUtils.getThumbnail(mMaterials.get(i).getUrl())).thumbnail(0.1f).into(showIv);
                        if (TextUtils.equals("1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_ok_icon);

                        } else if (TextUtils.equals("-1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_false_icon);
                        } else {
                            showIv.setImageResource(mDatas.get(position).getCertificationImg());
                        }
                    } else if (!hasMaterialFor(position)) {
                        showIv.setImageResource(mDatas.get(position).getCertificationImg());
                    }
                    // Position 1 pairs with flag "1"; same thumbnail and status handling as
                    // position 0.
                    if (position == 1 && TextUtils.equals("1", mMaterials.get(i).getFlag())) {
                        Glide.with(CompleteCertificateActivity.this).load(BitmapUtils.getThumbnail(mMaterials.get(i).getUrl())).thumbnail(0.1f).into(showIv);
                        if (TextUtils.equals("1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_ok_icon);
                        } else if (TextUtils.equals("-1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_false_icon);
                        } else {
                            showIv.setImageResource(mDatas.get(position).getCertificationImg());
                        }
                    } else if (!hasMaterialFor(position)) {
                        showIv.setImageResource(mDatas.get(position).getCertificationImg());
                    }

                    // Position 2 pairs with flag "5".
                    if (position == 2 && TextUtils.equals("5", mMaterials.get(i).getFlag())) {
                        Glide.with(CompleteCertificateActivity.this).load(BitmapUtils.getThumbnail(mMaterials.get(i).getUrl())).thumbnail(0.1f).into(showIv);
                        if (TextUtils.equals("1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_ok_icon);

                        } else if (TextUtils.equals("-1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_false_icon);
                        } else {
                            showIv.setImageResource(mDatas.get(position).getCertificationImg());
                        }
                    } else if (!hasMaterialFor(position)) {
                        showIv.setImageResource(mDatas.get(position).getCertificationImg());
                    }


                    // Position 3 pairs with flag "4".
                    if (position == 3 && TextUtils.equals("4", mMaterials.get(i).getFlag())) {
                        Glide.with(CompleteCertificateActivity.this).load(BitmapUtils.getThumbnail(mMaterials.get(i).getUrl())).thumbnail(0.1f).into(showIv);
                        if (TextUtils.equals("1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_ok_icon);

                        } else if (TextUtils.equals("-1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_false_icon);
                        } else {
                            showIv.setImageResource(mDatas.get(position).getCertificationImg());
                        }
                    } else if (!hasMaterialFor(position)) {
                        showIv.setImageResource(mDatas.get(position).getCertificationImg());
                    }

                    // Position 4 pairs with flag "3".
                    if (position == 4 && TextUtils.equals("3", mMaterials.get(i).getFlag())) {
                        Glide.with(CompleteCertificateActivity.this).load(BitmapUtils.getThumbnail(mMaterials.get(i).getUrl())).thumbnail(0.1f).into(showIv);
                        if (TextUtils.equals("1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_ok_icon);

                        } else if (TextUtils.equals("-1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_false_icon);
                        } else {
                            showIv.setImageResource(mDatas.get(position).getCertificationImg());
                        }
                    } else if (!hasMaterialFor(position)) {
                        showIv.setImageResource(mDatas.get(position).getCertificationImg());
                    }

                    // Position 5 pairs with flag "6".
                    if (position == 5 && TextUtils.equals("6", mMaterials.get(i).getFlag())) {
                        Glide.with(CompleteCertificateActivity.this).load(BitmapUtils.getThumbnail(mMaterials.get(i).getUrl())).thumbnail(0.1f).into(showIv);
                        if (TextUtils.equals("1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_ok_icon);

                        } else if (TextUtils.equals("-1", mMaterials.get(i).getStatus())) {
                            iv.setVisibility(View.VISIBLE);
                            iv.setImageResource(R.drawable.certification_false_icon);
                        } else {
                            showIv.setImageResource(mDatas.get(position).getCertificationImg());
                        }
                    } else if (!hasMaterialFor(position)) {
                        showIv.setImageResource(mDatas.get(position).getCertificationImg());
                    }
                }

                // When mMaterials is empty the loop body never runs, so this is the only place the
                // placeholder image gets set.
                if (mMaterials == null || mMaterials.size() <= 0) {
                    showIv.setImageResource(mDatas.get(position).getCertificationImg());
                }

                // Both texts were built in setContent as "+" followed by the number and a string
                // resource.
                tv_item_gv_complete_left.setText(mDatas.get(position).getIntegrity());
                tv_item_gv_complete_right.setText(mDatas.get(position).getInfluence());
                return convertView;
            }

        };
        gv_complete_show.setAdapter(adapter);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_complete_certificate;
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Last tapped grid position; it stays 0 until the first tap.
     */
    private int mPos;
    /**
     * Request codes handed to GalleryFinal for the gallery and camera; the success callback
     * receives them back.
     */
    private static final int ALBUM_PIC_REQUEST_CODE = 200;
    private static final int CAMERA_PIC_REQUEST_CODE = 201;

    //获取Flag
    private String getFlag(int pos) {

        // Maps a grid position to the material flag used both by the adapter's matching and by the
        // result intent; a position outside 0..5 falls back to "1", the same flag as position 1.
        String flag = "1";
        switch (pos) {
            case 0:
                flag = "2";
                break;
            case 1:
                flag = "1";
                break;
            case 2:
                flag = "5";
                break;
            case 3:
                flag = "4";
                break;
            case 4:
                flag = "3";
                break;
            case 5:
                flag = "6";
                break;
        }
        return flag;
    }

    /**
     * Linear scan that stops at the first material whose flag equals getFlag(pos); for example pos
     * 3 looks for flag "4", and an empty mMaterials gives false.
     */
    private boolean hasMaterialFor(int pos) {
        String flag = getFlag(pos);
        for (CertificationBean.DataBean.AuthBean.MaterialBean material : mMaterials) {
            if (TextUtils.equals(flag, material.getFlag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a theme from app colours and a function config that allows editing and square
     * cropping without forcing either, then registers them globally with GalleryFinal.init; the
     * open calls in mListener rely on this having run.
     */
    private void initGalleryFinalConfig() {
        //设置主题
        ThemeConfig themeConfig = new ThemeConfig.Builder()
                .setTitleBarBgColor(getResources().getColor(R.color.colorPrimaryDark))
                .setCropControlColor(getResources().getColor(R.color.colorPrimaryDark))
                .setFabNornalColor(getResources().getColor(R.color.colorPrimaryDark))
                .setFabPressedColor(getResources().getColor(R.color.btn_pressed))
                .setCheckSelectedColor(getResources().getColor(R.color.colorPrimaryDark))
                .build();
        //配置功能
        FunctionConfig.Builder functionConfigBuilder = new FunctionConfig.Builder();

        ImageLoader imageLoader = new GlideImageLoader();
        PauseOnScrollListener pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);
        functionConfigBuilder.setEnableEdit(true);
        functionConfigBuilder.setEnableCrop(true);
        functionConfigBuilder.setCropSquare(true);
        functionConfigBuilder.setForceCrop(false);
        functionConfigBuilder.setForceCropEdit(false);
        // Kept in the field so the same options are passed on each open call.
        functionConfig = functionConfigBuilder.build();


        CoreConfig coreConfig = new CoreConfig.Builder(this, imageLoader, themeConfig)
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(pauseOnScrollListener)
                .build();
        // The Glide loader and scroll listener travel inside this CoreConfig, so all GalleryFinal
        // screens opened later load images through Glide.
        GalleryFinal.init(coreConfig);
    }

    /**
     * Receives the result of both the gallery and camera flows. On success it returns the first
     * photo's absolute path and the flag for mPos as RESULT_OK extras "flag" and "path", then
     * finishes; on failure nothing happens and the grid stays open.
     */
    private GalleryFinal.OnHanlderResultCallback onHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            if (resultList != null) {
                File f = new File(resultList.get(0).getPhotoPath());
                Intent intent = new Intent();
                // For example a tap on grid position 4 sends flag "3" to the caller.
                intent.putExtra("flag", getFlag(mPos));
                intent.putExtra("path", f.getAbsolutePath());
                LogUtils.i("info", "=====Yao======" + f.getAbsolutePath());
                // The result must be set before finishActivity so that it travels with the closing
                // activity.
                setResult(RESULT_OK, intent);
                AppManager.getAppManager().finishActivity(CompleteCertificateActivity.this);
            }

        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Shared by the popup's album, camera and cancel buttons; lightOn runs first in every branch
     * to undo the lightOff done in initPopup.
     */
    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            lightOn();
            switch (view.getId()) {
                //相册
                case R.id.tv_popup_album:
                    // From API 23 the camera and storage permissions are requested at runtime with
                    // code 501, and the gallery opens only once they are granted; on denial a
                    // snackbar asks the user to enable them in settings and the popup stays open.
                    // Below 23 the gallery opens directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        performRequestPermissions("\u9700\u8981\u4f60\u7684\u7167\u76f8\u3001\u83b7\u53d6\u76f8\u518c\u7684\u6743\u9650\u7528\u4e8e\u4f60\u9009\u62e9\u56fe\u7247", new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 501, new PermissionsResultListener() {
                            @Override
                            public void onPermissionGranted() {
                                // Single selection only, using the shared functionConfig; the
                                // popup is dismissed after the gallery is launched.
                                GalleryFinal.openGallerySingle(ALBUM_PIC_REQUEST_CODE, functionConfig, onHanlderResultCallback);
                                //关闭popup
                                mCertificationPopup.dismiss();

                            }

                            @Override
                            public void onPermissionDenied() {
                                showSnackbarUtil("\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e->\u6743\u9650\u7ba1\u7406\u4e2d\u6253\u5f00\u6743\u9650");
                            }
                        });
                    } else {
                        // Pre-23 path: the same open-and-dismiss steps, with no runtime permission
                        // request.
                        GalleryFinal.openGallerySingle(ALBUM_PIC_REQUEST_CODE, functionConfig, onHanlderResultCallback);
                        //关闭popup
                        mCertificationPopup.dismiss();

                    }

                    break;
                //拍照
                case R.id.tv_popup_camera:
                    //跳转相机

                    if (Build.VERSION.SDK_INT >= 23) {
                        // The camera asks for the same permission pair and request code as the
                        // album button, with the same denial message.
                        performRequestPermissions("\u9700\u8981\u4f60\u7684\u7167\u76f8\u3001\u83b7\u53d6\u76f8\u518c\u7684\u6743\u9650\u7528\u4e8e\u4f60\u9009\u62e9\u56fe\u7247", new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 501, new PermissionsResultListener() {
                            @Override
                            public void onPermissionGranted() {
                                //跳转相机
                                GalleryFinal.openCamera(CAMERA_PIC_REQUEST_CODE, functionConfig, onHanlderResultCallback);
                                //关闭popup
                                mCertificationPopup.dismiss();
                            }

                            @Override
                            public void onPermissionDenied() {
                                showSnackbarUtil("\u8bf7\u5728\u7cfb\u7edf\u8bbe\u7f6e->\u6743\u9650\u7ba1\u7406\u4e2d\u6253\u5f00\u6743\u9650");
                            }
                        });
                    } else {
                        //跳转相机
                        GalleryFinal.openCamera(CAMERA_PIC_REQUEST_CODE, functionConfig, onHanlderResultCallback);
                        //关闭popup
                        mCertificationPopup.dismiss();
                    }

                    break;
                //取消
                case R.id.tv_popup_cancel:
                    // Cancel only dismisses the popup; the dismiss listener restores the screen.
                    mCertificationPopup.dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    //证明完整性数据 海报图 字串1 字串2
    private void initPopup(int pos) {
        //创建popup
        mCertificationPopup = new CertificationPopup(this, mListener);
        // A fresh popup is created for each tap and filled from mHintList at the tapped position,
        // so mHintList must already hold all six entries, which setContent guarantees before the
        // adapter exists.
        mCertificationPopup.setTitle(mHintList.get(pos).getTitle());
        mCertificationPopup.setImageResource(mHintList.get(pos).getImgPath());
        // Paired with lightOn in mListener and in the dismiss listener below.
        lightOff();

        //字串放大,颜色
        switch (pos) {
            // Highlight ranges are fixed character offsets into the localized hint strings:
            // position 0 marks 3..11 of hint1 and 2..11 of hint2; positions 1 to 4 leave hint1
            // plain and mark 2..11 and 26..35 of hint2; position 5 uses 28..37 for the second
            // range. Editing those string resources means updating these offsets.
            case 0:
                mCertificationPopup.setSkill1(changeText(mHintList.get(pos).getHint1(), 3, 11));
                mCertificationPopup.setSkill2(changeText(mHintList.get(pos).getHint2(), 2, 11));
                break;

            case 1:
                mCertificationPopup.setSkill1(mHintList.get(pos).getHint1());
                mCertificationPopup.setSkill2(changeTextIII(mHintList.get(pos).getHint2(), 2, 11, 26, 35));
                break;

            case 2:
                mCertificationPopup.setSkill1(mHintList.get(pos).getHint1());
                mCertificationPopup.setSkill2(changeTextIII(mHintList.get(pos).getHint2(), 2, 11, 26, 35));
                break;

            case 3:
                mCertificationPopup.setSkill1(mHintList.get(pos).getHint1());
                mCertificationPopup.setSkill2(changeTextIII(mHintList.get(pos).getHint2(), 2, 11, 26, 35));
                break;

            case 4:
                mCertificationPopup.setSkill1(mHintList.get(pos).getHint1());
                mCertificationPopup.setSkill2(changeTextIII(mHintList.get(pos).getHint2(), 2, 11, 26, 35));
                break;

            case 5:
                mCertificationPopup.setSkill1(mHintList.get(pos).getHint1());
                mCertificationPopup.setSkill2(changeTextIII(mHintList.get(pos).getHint2(), 2, 11, 28, 37));
                break;
        }
        // Shown centered over mStatusLayout, which the base activity provides.
        mCertificationPopup.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);

        // Restores the screen however the popup closes, including a tap outside it.
        mCertificationPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lightOn();
            }
        });

    }

    //改变字串
    private SpannableStringBuilder changeText(String strs, int startI, int endI) {
        // Applies a 1.5x size span and a #50ABF1 colour span over [startI, endI), end exclusive,
        // so changeText(s, 3, 11) styles the eight characters at offsets 3 to 10. setSpan throws
        // IndexOutOfBoundsException if endI exceeds the string length.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(strs);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        stringBuilder.setSpan(sizeSpan, startI, endI, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(orangeSpan, startI, endI, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return stringBuilder;

    }

    //第二个改变字串
    private SpannableStringBuilder changeTextII(String strs, int startII, int endII) {
        // Same styling as changeText, reused by changeTextIII for its first range.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(strs);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        stringBuilder.setSpan(sizeSpan, startII, endII, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(orangeSpan, startII, endII, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return stringBuilder;

    }

    //第三个改变字串
    private SpannableStringBuilder changeTextIII(String strs, int startII, int endII, int startIII, int endIII) {
        // Starts from the changeTextII result and adds a second, separate pair of size and colour
        // spans, so two distinct ranges of one string are highlighted.
        SpannableStringBuilder stringBuilder = changeTextII(strs, startII, endII);
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#50ABF1"));
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        stringBuilder.setSpan(sizeSpan, startIII, endIII, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(orangeSpan, startIII, endIII, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return stringBuilder;
    }

    //设置数据
    private void setContent(IntegralRoleBean integralRoleBean) {
        //名片
        data = new CertificationData(this.getResources().getString(R.string.businessCard), R.drawable.certification_card_icon, "+" + integralRoleBean.getList().getVerify_by_business_card().getIntegrity() + this.getResources().getString(R.string.value), "+" + integralRoleBean.getList().getVerify_by_business_card().getInfluence() + this.getResources().getString(R.string.influence));
        // Rows are added in the fixed order business card, work card, professional certificate,
        // business licence, mail and other, matching getFlag's positions. Each text is "+" plus
        // the number from its verify_by_* entry plus a string resource, so an integrity of 10
        // shows "+10" followed by the value string.
        mDatas.add(data);
        //工作证
        data = new CertificationData(this.getResources().getString(R.string.workCard), R.drawable.certification_workcard_icon, "+" + integralRoleBean.getList().getVerify_by_work_card().getIntegrity() + this.getResources().getString(R.string.value), "+" + integralRoleBean.getList().getVerify_by_work_card().getInfluence() + this.getResources().getString(R.string.influence));
        mDatas.add(data);
        //职业证书
        data = new CertificationData(this.getResources().getString(R.string.profession), R.drawable.certification_profession_icon, "+" + integralRoleBean.getList().getVerify_by_occupational_certificate().getIntegrity() + this.getResources().getString(R.string.value), "+" + integralRoleBean.getList().getVerify_by_occupational_certificate().getInfluence() + this.getResources().getString(R.string.influence));
        mDatas.add(data);
        //营业执照
        data = new CertificationData(this.getResources().getString(R.string.businessLicence), R.drawable.certification_licence, "+" + integralRoleBean.getList().getVerify_by_business_license().getIntegrity() + this.getResources().getString(R.string.value), "+" + integralRoleBean.getList().getVerify_by_business_license().getInfluence() + this.getResources().getString(R.string.influence));
        mDatas.add(data);
        //邮箱
        data = new CertificationData(this.getResources().getString(R.string.businessMail), R.drawable.certification_mail_icon, "+" + integralRoleBean.getList().getVerify_by_email().getIntegrity() + this.getResources().getString(R.string.value), "+" + integralRoleBean.getList().getVerify_by_email().getInfluence() + this.getResources().getString(R.string.influence));
        mDatas.add(data);
        //其他
        data = new CertificationData(this.getResources().getString(R.string.businessOther), R.drawable.certification_other_icon, "+" + integralRoleBean.getList().getVerify_by_other().getIntegrity() + this.getResources().getString(R.string.value), "+" + integralRoleBean.getList().getVerify_by_other().getInfluence() + this.getResources().getString(R.string.influence));
        mDatas.add(data);

        //==================名片Popup数据====================================

        CertificationSource bean = new CertificationSource(this.getResources().getString(R.string.cardHintTitle), R.drawable.certification_card_hint, this.getResources().getString(R.string.cardHint1), this.getResources().getString(R.string.cardHint2));
        // Popup hint entries are added in the same six-item order as mDatas, so one position
        // indexes both lists.
        mHintList.add(bean);
        //工作证
        bean = new CertificationSource(this.getResources().getString(R.string.workCartHintTitle), R.drawable.certification_wordcard_hint, this.getResources().getString(R.string.workCardHint1), this.getResources().getString(R.string.workCardHint2));
        mHintList.add(bean);
        //职业证书
        bean = new CertificationSource(this.getResources().getString(R.string.professionHintTitle), R.drawable.certification_profession_hint, this.getResources().getString(R.string.professionHint1), this.getResources().getString(R.string.professionHint2));
        mHintList.add(bean);
        //营业执照
        bean = new CertificationSource(this.getResources().getString(R.string.LicenceHintTitle), R.drawable.certification_licence_hint, this.getResources().getString(R.string.LicenceHint1), this.getResources().getString(R.string.LicenceHint2));
        mHintList.add(bean);
        //邮箱
        bean = new CertificationSource(this.getResources().getString(R.string.mailHintTitle), R.drawable.certification_mail_hint, this.getResources().getString(R.string.mailHint1), this.getResources().getString(R.string.mailHint2));
        mHintList.add(bean);
        //其他
        bean = new CertificationSource(this.getResources().getString(R.string.otherHintTitle), R.drawable.certification_other_hint, this.getResources().getString(R.string.otherHint1), this.getResources().getString(R.string.otherHint2));
        mHintList.add(bean);
        // The adapter is installed only after both lists are complete, so a grid tap can always
        // index mHintList.
        setAdapters();
    }

    @Override
    public void onNext(String result, String method) {
        // Reached only through the request sent in setLogic when no scoring data was cached.
        LogUtils.i(TAG, "=====528===" + result);
        // Caches the raw response under the "point-system" key so the next visit reads it from the
        // cache instead of sending a request.
        Entry entr = new Entry(result, Constant.URL_FIXTURE + "point-system");
        YaoyueManager.getInstance().saveEntry(entr);
        IntegralRoleBean integralRoleBean = JSONObject.parseObject(result, IntegralRoleBean.class);
        setContent(integralRoleBean);
    }

    @Override
    public void onError(Object e) {

    }
}
