/*
 * Shows a group's QR code and name, and lets the user share the code to WeChat or save it to the
 * phone. setLogic reads the group bean from the activity's intent, loads the group head image
 * through Glide and hands it to createQrCode. createQrCode encodes a link carrying the group id
 * and displays the resulting bitmap. The click handlers set in initEvents read qrCodeBitmap when
 * tapped, so they act on the last generated code, which is null until generation finishes.
 * ShareHelper is set up in loadLayout and released in onDestroy.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FileUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 二维码
 */

public class GroupQrcodeFragment extends GroupBaseFragment {


    @BindView(R.id.iv_group_qrcode)
    ImageView iv_group_qrcode;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_save_phone)
    TextView tv_save_phone;
    @BindView(R.id.tv_share_wx)
    TextView tv_share_wx;
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * Read in setLogic; createQrCode, setAdapters and both click handlers dereference it, so
     * setLogic must run before any of them.
     */
    private CrateFlockGroupBean mGroupData;

    private ShareHelper shareHelper;
    private Bitmap qrCodeBitMap;//二维码生成的bitmap
    private Bitmap qrCodeBitmap;

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        shareHelper = ShareHelper.getShareHelper();
        // Share setup happens here, before the layout is returned, so shareHelper exists by the
        // time initEvents attaches listeners to it.
        shareHelper.registerShare(getActivity(), savedInstanceState, 10);
        shareHelper.setShareType("groupinfo");
        return inflater.inflate(R.layout.fragment_group_qrcode, null);
    }

    @Override
    public void setLogic() {
        // The cast assumes the activity was started with a CrateFlockGroupBean under the extra key
        // "groupData".
        mGroupData = (CrateFlockGroupBean) getActivity().getIntent().getSerializableExtra("groupData");
        final String groupHedaUrl = mGroupData.getData().getHead();
        if (!TextUtils.isEmpty(groupHedaUrl)) {
        // Glide loads asynchronously, so the QR code may be created after setLogic returns; the
        // head image is center-cropped to 60 by 60 to serve as the centre logo.
        Glide.with(activity).load(groupHedaUrl).asBitmap().override(60, 60).centerCrop().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    //二维码logo
                    createQrCode(resource);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed load still yields a QR code, just without a logo.
                    createQrCode(null);
                }
            });
        } else {
            createQrCode(null);
        }
        // The group name is shown immediately, independent of when the QR code is created.
        setAdapters();
    }

    @Override
    public void initEvents() {
        tv_share_wx.setOnClickListener(view -> {
            // Passes whatever bitmap qrCodeBitmap holds at tap time.
            shareHelper.setShareFile(qrCodeBitmap);
            String shareGroupListTitle = ShareHelper.getShareGroupListTitle(SharePrefUtils.getInstance().getRealName(), mGroupData.getData().getName());
            shareHelper.setShareContent(mGroupData.getData().getName(), "");
            shareHelper.sendMessageToWechat(shareGroupListTitle, mGroupData.getData().getId(), "6", "1");
        });
        tv_save_phone.setOnClickListener(view -> {
            // The current time in milliseconds serves as the file name, and FileUtils reports the
            // outcome through onMessage as a snackbar.
            FileUtils.saveMyBitmap(System.currentTimeMillis()+"", qrCodeBitmap, new FileUtils.saveBitmap2CreadListener() {
                @Override
                public void onMessage(String message) {
                    SnackbarUtils.defaultShow(root, message);
                }
            });
        });
        // Reports the WeChat share result as a snackbar on the root layout.
        shareHelper.setWxShareListener(new ShareHelper.OnWxShareListener() {
            @Override
            public void onShareWxSuccess(String data) {
                SnackbarUtils.defaultShow(root, mActivity.getString(R.string.share_success));
            }

            @Override
            public void onShareError() {
                SnackbarUtils.defaultShow(root, mActivity.getString(R.string.share_error));
            }
        });
    }

    @Override
    public void initDatas() {

    }

    /**
     * 生成带logo的二维码
     *
     * @param mGroupHedaBitmap 中间的logo图片
     */
    private void createQrCode(Bitmap mGroupHedaBitmap) {
        // For group id 42 the content is Constant.QRCODE_URL followed by "#groupEdit!id=42".
        String content = Constant.QRCODE_URL + "#groupEdit!id=" + mGroupData.getData().getId();
        LogUtils.i(content);
        // The side length is 276 dp converted to pixels for this screen, drawn in black, with the
        // optional logo in the middle.
        qrCodeBitMap = QRCodeEncoder.syncEncodeQRCode(content, DensityUtils.dip2px(getContext(), 276), //生成二维码图片的大小
                getResources().getColor(android.R.color.black), mGroupHedaBitmap);//中间的logo图片
        // Both bitmap fields end up holding the same image; the share and save handlers read
        // qrCodeBitmap.
        qrCodeBitmap = qrCodeBitMap;
        iv_group_qrcode.setImageBitmap(qrCodeBitMap);

    }

    @Override
    public void setAdapters() {
        tv_group_name.setText(mGroupData.getData().getName());
    }

    @Override
    public void onDestroy() {
        // Releases the share helper before the fragment itself is torn down.
        shareHelper.onDestroy();
        super.onDestroy();
    }
}
