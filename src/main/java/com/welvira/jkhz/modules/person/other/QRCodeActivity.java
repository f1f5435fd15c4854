/*
 * Requests the user's QR code URL from the server and shows a thumbnail of it, making the save and
 * share buttons clickable only when a URL comes back. Saving loads the full image at that URL as a
 * Bitmap through Glide and writes it as a JPEG under DCIM/WelviRa on external storage. A
 * ShareHelper is registered in onCreate before the base class's onCreate and released in
 * onDestroy, with this activity as its listener. setLogic starts the request by calling
 * setAdapters.
 */
package com.welvira.jkhz.modules.person.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.person.bean.MyQRCodeBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;

public class QRCodeActivity extends AbsBaseActivity implements ShareHelper.OnWxShareListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @BindView(R.id.btn_save_code)
    Button btn_save_code;
    @BindView(R.id.btn_share_code)
    Button btn_share_code;
    private ShareHelper mHelper;
    /**
     * URL from the last successful response, used both for the thumbnail and for the image written
     * by saveImage.
     */
    private String mQrCodeUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper is set up and given its listener before super.onCreate, so it is ready before
        // the base class's setup runs.
        mHelper = ShareHelper.getShareHelper();
        mHelper.registerShare(this, savedInstanceState, 10);
        mHelper.setWxShareListener(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLoaderManager() {
    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void setLogic() {
        // The QR code request lives in setAdapters, so setLogic just starts it.
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(QRCodeActivity.this);
            }
        });
    }

    @Override
    protected void setAdapters() {
        new HttpManager(QRCodeActivity.this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                // The response is parsed into MyQRCodeBean with fastjson; only its url field is
                // used here.
                MyQRCodeBean myQRCodeBean = JSONObject.parseObject(result, MyQRCodeBean.class);
                // An empty URL leaves mQrCodeUrl unchanged and makes both buttons unclickable.
                if (!TextUtils.isEmpty(myQRCodeBean.getUrl())) {
                    mQrCodeUrl = myQRCodeBean.getUrl();
                    Glide.with(QRCodeActivity.this)
                            .load(BitmapUtils.getThumbnail(mQrCodeUrl))
                            .override(DensityUtils.dip2px(mContext, 200), DensityUtils.dip2px(mContext, 200))
                            .thumbnail(0.1f)
                            .into(iv_qrcode);
                    btn_save_code.setClickable(true);
                    btn_share_code.setClickable(true);
                } else {
                    btn_save_code.setClickable(false);
                    btn_share_code.setClickable(false);
                }
            }

            @Override
            public void onError(Object e) {

            }
        }).doHttpActivityDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.getQRCode();
            }
        }.setRxAppCompatActivity(QRCodeActivity.this));

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void showMessage(String result) {
    }

    @Override
    public void showErrorMessage(String errorMessage) {
    }

    @OnClick({R.id.btn_save_code, R.id.btn_share_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save_code:
                saveImage();
                break;
            case R.id.btn_share_code:
                Toast.makeText(QRCodeActivity.this, "还未处理", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private File mDownload;

    //保存图片
    public void saveImage() {
        // The directory object is created on first save and reused; mkdirs creates any missing
        // parent folders.
        if (mDownload == null)
            mDownload = new File(Environment.getExternalStorageDirectory(), "/DCIM/WelviRa");
        if (!mDownload.exists()) {
            mDownload.mkdirs();
        }
        // Loads the full mQrCodeUrl rather than the thumbnail; DiskCacheStrategy.SOURCE caches the
        // downloaded source data.
        Glide.with(QRCodeActivity.this)
                .load(mQrCodeUrl)
                .asBitmap()
                .placeholder(R.drawable.default_icon_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            // The file name is fixed, so each save deletes and replaces the
                            // previous qrcode_self.jpg.
                            File f = new File(mDownload, "qrcode_self.jpg");
                            if (f.exists()) {
                                f.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(f);
                            // Writes JPEG at quality 75, then flushes and closes the stream before
                            // reporting success.
                            resource.compress(Bitmap.CompressFormat.JPEG, 75, fos);
                            fos.flush();
                            fos.close();
                            showSnackbarUtil("保存成功!");
                        } catch (IOException e) {
                            e.printStackTrace();
                            showSnackbarUtil("保存失败!");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Releases the ShareHelper registered in onCreate before the activity is torn down.
        mHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onShareWxSuccess(String platform) {

    }

    @Override
    public void onShareError() {

    }
}
