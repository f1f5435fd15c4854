/*
 * Scans a QR code with the camera and opens a screen that depends on the text after the '#' in the
 * decoded result. Scanning starts in setLogic, the camera runs between onStart and onStop, and the
 * scanner view is released in onDestroy. Each decoded result closes the screen, whether it was
 * routed, rejected or failed to parse. A camera error only shows a message and leaves the screen
 * open.
 */
package com.welvira.jkhz.modules.message.other;

import android.content.Intent;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.AppManager;

public class QrCodeActivity extends RxBaseActivity<SimplePresenter> {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.zx_view)
    ZXingView zxView;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void setLogic() {
        // Starts looking for a code in the camera preview.
        zxView.startSpot();

        zxView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                /**
                 * 群二维码：...#groupEdit!group_id=xx
                 * 账户二维码：...#userInfo!xx=xx
                 */
                try {
                    // Example: for "...welvira...#groupEdit!group_id=12", splitting on '#' gives
                    // "groupEdit!group_id=12", splitting on '!' gives ["groupEdit",
                    // "group_id=12"], and splitting on '=' yields "12" as the group_id extra.
                    if (result.contains("welvira")) {
                        // A result with no '#', '!' or '=' makes an index out of range here or
                        // below; the catch turns that into the error message.
                        String param = result.split("#")[1];
                        String[] qrcodeType = param.split("!");
                        if (TextUtils.equals("groupEdit", qrcodeType[0])) {
                            Intent intent = new Intent(QrCodeActivity.this, GroupDataActivity.class);
                            intent.putExtra("group_id", qrcodeType[1].split("=")[1]);
                            startActivity(intent);
                        } else if (TextUtils.equals("userInfo", qrcodeType[0])) {
                            Intent intent = new Intent(QrCodeActivity.this, InviteDetailActivity.class);
                            intent.putExtra("whos", qrcodeType[1].split("=")[1]);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(QrCodeActivity.this, "不能识别该二维码", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure while parsing or starting the next screen lands here, and the
                    // screen is still closed below.
                    e.printStackTrace();
                    Toast.makeText(QrCodeActivity.this, "二维码识别错误", Toast.LENGTH_SHORT).show();
                }
                // Runs after every decoded result, so the user gets one scan per visit.
                finish();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // The camera could not be opened; the screen stays open so the user can go back.
                Toast.makeText(QrCodeActivity.this, "扫描失败", Toast.LENGTH_SHORT).show();
            }
        });

        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(QrCodeActivity.this);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera is kept open only while the screen is visible.
        zxView.startCamera();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zxView.stopCamera();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    public BasePresenter getClazz() {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter> loader, SimplePresenter data) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the base class tears down the activity.
        zxView.onDestroy();
        super.onDestroy();
    }
}
