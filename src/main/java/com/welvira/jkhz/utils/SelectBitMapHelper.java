/*
 * Drives picking a photo from the camera or the album and uploading it. showPopupWindow hides the
 * keyboard and shows a TakePhonePopup whose buttons call back into onClick; the camera button
 * starts a capture and keeps the returned name. The hosting Activity must forward its
 * onActivityResult here. There the picked file is first reported through OnGetBack, then
 * compressed by SelectMapUtils and uploaded through OssManager, and OnMapUploadSuccess finally
 * receives the image URL. The listener must be set before results arrive, or both callbacks are
 * skipped.
 */
package com.welvira.jkhz.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welvira.jkhz.R;
import com.welvira.jkhz.define.popup.TakePhonePopup;
import com.welvira.jkhz.listener.OnCameraBackMapCompressListener;
import com.welvira.jkhz.listener.SimpleOSSCompletedCallback;
import com.welvira.jkhz.manager.OssManager;

import java.io.File;

public class SelectBitMapHelper implements View.OnClickListener{
    /**
     * Request code expected for album results, which carry the chosen path in the "path" extra.
     */
    private static final int REQUEST_CODE=112;
    private ISelectSuccessListener listener;
    private TakePhonePopup mTakePhonePopup;
    /**
     * Name returned by takeFromCamera; onActivityResult rebuilds the captured file's path from it,
     * so it must survive until the camera result returns.
     */
    private String timesTamp;
    private String timesTamp2;
    private Activity activity;
    private View root;
    private String TAG;

    public SelectBitMapHelper(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public void showPopupWindow() {
        ViewUtils.hideSoftware(activity);

        // Created once and reused on later calls.
        if (mTakePhonePopup == null) {
            mTakePhonePopup = new TakePhonePopup(activity, 0, this);
        }
        mTakePhonePopup.setDeleteVisibility(View.GONE);
        mTakePhonePopup.showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.i(TAG,"onActivityResult: requestCode:"+requestCode+"resultCode:"+resultCode);
        switch (requestCode) {
            case SelectMapUtils.CAMERA_REQUEST_CODE:
                // A cancelled capture reports nothing to the listener.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }

                Uri uri = Uri.fromFile(FileUtils.buildFile("WelviRa", timesTamp));
                if (listener != null) {
                    listener.OnGetBack(new File(uri.getPath()), timesTamp);
                }
                LogUtils.i("相机返回的地址："+uri);
                // Compression yields the upload request; only the upload's success is handled, so
                // a failed upload gives the listener no URL.
                SelectMapUtils.cameraMapCompress(timesTamp, activity, new OnCameraBackMapCompressListener() {
                    @Override
                    public void onSuccess(final File file, final String imgUrl, PutObjectRequest put) {
                        OssManager.getInstance().uploadWithOne(put, new SimpleOSSCompletedCallback() {
                          @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                LogUtils.i("相机返回 回传服务器的地址："+imgUrl);
                                if (listener != null) {
                                    listener.OnMapUploadSuccess(imgUrl);
                                }
                            }
                        });
                    }
                });

                break;
            case REQUEST_CODE:
                // A null Intent, as from a cancelled pick, is ignored.
                if (data != null) {
                    final String urlPath = data.getStringExtra("path");
                    if (listener != null) {
                        listener.OnGetBack(new File(urlPath), urlPath);
                    }
                    LogUtils.i("相册返回的地址："+urlPath);
                    SelectMapUtils.photoMapComparess(urlPath, activity, new OnCameraBackMapCompressListener() {
                        @Override
                        public void onSuccess(File file, final String imgUrl, PutObjectRequest put) {
                            OssManager.getInstance().uploadWithOne(put, new SimpleOSSCompletedCallback() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    LogUtils.i("相册返回 回传服务器的地址："+imgUrl);
                                    if (listener != null) {
                                        listener.OnMapUploadSuccess(imgUrl);
                                    }
                                }
                            });
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_popup_camera:
                timesTamp = SelectMapUtils.takeFromCamera(activity);
                break;
            case R.id.tv_popup_album:
                takeFromAlbum();
                break;
            default:

                break;
        }
        // The popup is dismissed after any click, including unrecognized views.
        mTakePhonePopup.dismiss();
    }

    private void takeFromAlbum() {
        // Joins seconds since the epoch, a random number from 100000 to 999999 and "__"; for
        // example, 12345 seconds with Math.random() at 0.5 gives (0.5*9+1)*100000 = 550000, so
        // "12345550000__".
        timesTamp2 = String.valueOf(System.currentTimeMillis() / 1000) + (int) ((Math.random() * 9 + 1) * 100000) + "__";
    }

    public void setSelectMapListener(ISelectSuccessListener listener) {
        this.listener = listener;
    }


    /*
    *图片选取回调接口
    */
    public interface ISelectSuccessListener {

        void OnMapUploadSuccess(String success);

        void OnGetBack(File file, String back);

    }

}
