/*
 * Collects a group name, agreement to the group protocol and an optional avatar image, then
 * creates a group over HTTP. next() validates the form, uploads a picked image first and then
 * calls itself again with the returned address. It then sends either a plain creation request or
 * one that includes the user_ids received in the intent. On a response it parses the JSON and
 * opens either the group data screen or the group chat, then finishes. photoInfo and mUploadUrl
 * are shared between the image-pick callback and next(), and together they track whether the
 * upload still has to happen.
 */
package com.welvira.jkhz.modules.message.group.createflock;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bumptech.glide.Glide;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.WebActivity;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.TextViewUtils;
import com.welvira.jkhz.utils.helper.OneMapSelectHelper;
import com.google.gson.Gson;

import rx.Observable;

public class CreateFlockActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.item_cb)
    CheckBox item_cb;
    @BindView(R.id.tv_create_flock_protocol)
    TextView tv_create_flock_protocol;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.root)
    RelativeLayout root;
    /**
     * Set when the user picks an image; non-null means next() must make sure the image has been
     * uploaded.
     */
    private PhotoInfo photoInfo;
    private OneMapSelectHelper helper;
    /**
     * Empty means the picked image has not been uploaded yet. It is sent as the group head, so a
     * group created without an image gets an empty string.
     */
    private String mUploadUrl = "";
    /**
     * Read from the intent; whether it is null or empty decides which creation request next()
     * sends.
     */
    private String user_ids;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_create_flock);
        setTabarColor();
    }

    @Override
    public void getIntents() {
        user_ids = getIntent().getStringExtra("user_ids");
    }

    @Override
    public void setLogic() {
        // The 10 and 14 passed to setTextColor are tied to the wording of the protocol string
        // resource, so they need changing if that text changes.
        SpannableStringBuilder spannableStringBuilder =
                TextViewUtils.setTextColor(R.string.create_flock_protocol, R.color.colorPrimaryDark,
                        10, 14, this);
        tv_create_flock_protocol.setText(spannableStringBuilder);
        // The helper bound to root here is used by the avatar click, the pick listener and the
        // upload in next().
        helper = OneMapSelectHelper.getHelper().register(this, root);
    }

    @Override
    public void initEvents() {
        goBack(this, title);

        tv_create_flock_protocol.setOnClickListener((v) -> {
            Intent intent = new Intent(getBaseContext(), WebActivity.class);
            intent.putExtra("FLAG", 8);
            intent.putExtra("web_title", "“健康会展” APP群组服务协议");
            startActivity(intent);
        });

        iv_head.setOnClickListener((v)-> helper.showPopupWindow());
        // Picking a new image clears mUploadUrl, so the next submit uploads that image instead of
        // reusing an earlier upload's address.
        helper.setOnUploadingMapListener(new OneMapSelectHelper.OnUploadingMapListener() {
            @Override
            public void onSuccess(String filePath, PhotoInfo info) {
                photoInfo = info;
                mUploadUrl = "";
                Glide.with(CreateFlockActivity.this).load(info.getPhotoPath()).centerCrop().into(iv_head);
            }

            @Override
            public void onError(String message) {
            }
        });

        title.setOnRightListener(view -> next());

    }


    private void next() {
        hideSoftware();
        String flockName = et_name.getText().toString().trim();
        // Checked after trimming, so "  a  " counts as 1 character and is rejected, as is any name
        // over 15 characters.
        if (flockName.length()<2 || flockName.length()>15){
            SnackbarUtils.defaultShow(root, getString(R.string.flock_name));
            return;
        }
        if (!item_cb.isChecked()) {
            SnackbarUtils.defaultShow(root, getString(R.string.group_protocol));
            return;
        }

        // The upload success callback stores the address and runs next() again. That second pass
        // repeats validation but skips this branch because mUploadUrl is now set. On failure the
        // address stays empty, so the next tap retries the upload.
        if (photoInfo != null && TextUtils.isEmpty(mUploadUrl)) {
            helper.uploading(new OneMapSelectHelper.OnUploadingMapListener() {
                @Override
                public void onSuccess(String filePath, PhotoInfo info) {
                    mUploadUrl = filePath;
                    next();
                }

                @Override
                public void onError(String message) {
                    SnackbarUtils.defaultShow(root, message);
                }
            });
            return;
        }
        if (TextUtils.isEmpty(user_ids)) {
            // Type 0 is fixed here and reaches the request as the string "0".
            postCracteFlockData(mUploadUrl, flockName, 0);
        } else {
            sendGroupMessage(mUploadUrl, flockName, 0, user_ids);
        }
    }

    private void postCracteFlockData(String head, String name, int type) {
        new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                // The new group's id from the response opens the group data screen in mode 1.
                // finish() keeps Back from returning to this filled-in form.
                CrateFlockGroupBean flockGroupBean = new Gson().fromJson(result, CrateFlockGroupBean.class);
                Intent intent = new Intent(getBaseContext(), GroupDataActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("group_id", flockGroupBean.getData().getId());
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Object e) {
            }
        }).doHttpFragmentDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.createGroupMessage("" + type, name, head);
            }
        }.setShowProgress(true));
    }

    /**
     * The parameters shadow the fields of the same names, so the values passed in from next() are
     * what get sent.
     */
    private void sendGroupMessage(String mUploadUrl, String mFlockName, int common, String user_ids) {
        new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                LogUtils.i("result:" + result);
                //默认启动聊天页面
                CrateFlockGroupBean flockGroupBean = new Gson().fromJson(result, CrateFlockGroupBean.class);
                Intent intent = new Intent(getBaseContext(), GroupChatActivity.class);
                // The chat screen receives the group's IM id, server id and name, all taken from
                // the parsed response.
                intent.putExtra("im_group_id", flockGroupBean.getData().getIm_group_id());
                intent.putExtra("group_id", flockGroupBean.getData().getId());
                intent.putExtra("group_name", flockGroupBean.getData().getName());
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Object e) {
            }
        }).doHttpFragmentDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                // common is turned into a string by concatenation, the same way type is in the
                // plain creation request.
                return methods.sendGroupMessage("" + common, mFlockName, mUploadUrl, user_ids);
            }
        });
    }

    /**
     * Nothing is loaded up front, so this override stays empty.
     */
    @Override
    public void initDatas() {

    }

    @Override
    public void setAdapters(int requestCode) {

    }
}
