/*
 * Lets a user write a group notice with text and pictures and publish it, or resend an existing
 * notice passed in through the launching intent. The group id comes from the intent. When no group
 * data is passed, the loader callback sends a flag-1 request, and its reply fills mGroupData.
 * Picked pictures come back compressed through a broadcast, which stores the results and sets
 * isCompress. Publishing uploads those results through the picture helper and then sends a flag-2
 * request. Success is reported through showMessage or through an RxBus message tagged with this
 * class's name, and both paths set result code 101 and finish.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.groupchat.PhotoBitmapAdapter;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.BGASortableNinePhotoLayout;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.modules.business.bean.BFriendDetailBean;
import com.welvira.jkhz.modules.message.api.IssueGroupNoticeApi;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.ItemMap;
import com.welvira.jkhz.utils.helper.MoreMapSelectHelper;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The presenter is typed with this activity as its view and IssueGroupNoticeApi as its request
 * object. The delegate interface delivers the add, delete and item clicks from the nine-photo
 * grid.
 */
public class IssueGroupNoticeActivity extends
        RxBaseActivity<SimplePresenter<IssueGroupNoticeActivity, IssueGroupNoticeApi>> implements BGASortableNinePhotoLayout.Delegate{
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.rl_add_voice_issue)
    CommItemStyle rl_add_voice_issue;
    @BindView(R.id.gr_phone)
    GridView gr_phone;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.snpl_add_photos_issue)
    BGASortableNinePhotoLayout snpl_add_photos_issue;
    /**
     * Group details, taken from the intent or parsed from the flag-1 reply; its type decides the
     * privilege type sent when posting.
     */
    private CrateFlockGroupBean mGroupData;
    private String mAudioUrl = "";
    private String mapUrl = "";
    /**
     * Paths shown in the photo grid, in display order: pictures kept from the notice being resent
     * come first, then newly picked ones. Its size also counts as content when the notice is
     * validated.
     */
    private List<String> mPictures = new ArrayList<>();
    /**
     * Pictures carried over from the notice being resent. They are kept apart so a new gallery
     * pick can rebuild mPictures without losing them, and they are pruned when the user deletes
     * one.
     */
    public ArrayList<String> tmpPhotInfos = new ArrayList<>();
    private String privilege_type = "";
    private PhotoBitmapAdapter bitmapAdapter;
    private HttpManager mHttpManager;

    private String content = "";
    private File mRecordFile = null;
    private MoreMapSelectHelper helper;
    private int mRecordTime = 0;
    /**
     * Set to 1 on the posting path and to 0 on the update path.
     */
    private int mType = 1;
    private String group_id = "";
    private IssueGroupNoticeApi noticeApi;
    /**
     * True only after a flag-1 compression broadcast has delivered results. A new gallery pick
     * resets it, so publishing waits for the results that match the current selection.
     */
    private boolean isCompress;
    /**
     * Compression results, each tied to its origin path. Each flag-1 broadcast replaces the whole
     * list, deleting a picture removes its entries, and this is the list handed to the uploader.
     */
    private ArrayList<ItemMap> mCompressResults = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered without a handler, so onReceive runs on the main thread, the same thread that
        // reads mCompressResults when publishing. It is unregistered in onDestroy.
        reciver = new CompressingReciver();
        IntentFilter intentFilter = new IntentFilter(
                "gui.com.lgimagecompressor.message.broadcast");
        registerReceiver(reciver, intentFilter);

    }

    @Override
    public int getLoaderID() {
        LogUtils.i("send getLoaderID");
        return 36;
    }

    @Override
    public void getIntents() {
        LogUtils.i("send getIntents");
        Intent intent = getIntent();
        mGroupData = (CrateFlockGroupBean) intent.getSerializableExtra("groupData");
        group_id = intent.getStringExtra("group_id");
        // A non-null mSourceData means an existing notice is being resent. It makes setAdapters
        // prefill the form and makes issueGroupNotice take the update path.
        mSourceData = (BFriendDetailBean) intent.getSerializableExtra(Constant.RESULT);
        // The id inside groupData overrides the group_id extra. If neither is present,
        // getStringExtra leaves group_id null.
        if (mGroupData != null) {
            group_id = mGroupData.getData().getId();
        }
    }

    @Override
    protected void initEvent() {
        snpl_add_photos_issue.setDelegate(this);
        title.setOnGobackListener(() -> {
            // The screen closes at once only when the trimmed text is empty and no picture is
            // listed. Otherwise a cancel hint appears, and the activity closes only when that hint
            // is clicked.
            if (TextUtils.isEmpty(et_content.getText().toString().trim()) && (mPictures == null ||
                    mPictures.size() <= 0)) {
                AppManager.getAppManager().finishActivity(this);
            } else {
                ViewUtils.showDynamicCancelHint(IssueGroupNoticeActivity.this, root, v -> {
                    AppManager.getAppManager().finishActivity(IssueGroupNoticeActivity.this);
                });
            }
        });

        // throttleFirst passes the first click and drops further clicks for the next three
        // seconds. issueGroupNotice also disables the view, and each path that ends without a
        // request turns it back on.
        RxView.clicks(title.getRightTextView()).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    issueGroupNotice();
                });

        // Runs after a gallery pick and treats resultList as the full new selection. For example,
        // two kept pictures plus three picked ones give five grid entries. isCompress is cleared
        // because results for the new set have not arrived yet. A null list leaves the grid
        // unchanged.
        helper.setSelectMapLstener(new MoreMapSelectHelper.OnSelectMapListener() {
            @Override
            public void onSuccess(List<PhotoInfo> resultList, String originalPath) {
                isCompress = false;
                if (resultList != null) {
                    mPictures.clear();
                    mPictures.addAll(tmpPhotInfos);
                    int len = resultList.size();
                    for (int i = 0; i < len; i++) {
                        PhotoInfo info = resultList.get(i);
                        mPictures.add(info.getPhotoPath());
                    }
                    snpl_add_photos_issue.setData(mPictures);
                }
            }
        });
    }

    private void issueGroupNotice() {
        // Disabled at once so a second click cannot send twice while a request is pending; the
        // empty-content branch turns it back on.
        title.getRightTextView().setClickable(false);
        content = et_content.getText().toString().trim();
        // The notice is rejected only when the trimmed text, the audio url and the picture list
        // are all empty.
        if (TextUtils.isEmpty(content) && (TextUtils.isEmpty(mAudioUrl)) && mPictures.size() <= 0) {
            title.getRightTextView().setClickable(true);
            SnackbarUtils.defaultShow(root, "发送内容不能不空");
        } else {
            LogUtils.i("updateNotice===发送");
            if (mSourceData == null) {
                postIssueData();
            } else {
                LogUtils.i("imageUrl : ", "======211======= ");
                updateNotice();
            }
        }
    }

    /**
     * 修改公告内容
     */
    private void updateNotice() {
        // Like posting, this waits for compression. Without isCompress it asks the user to wait
        // and turns the send action back on.
        if (isCompress) {
            mType = 0;
            helper.uploading(mCompressResults, new MoreMapSelectHelper.OnUploadingServiceListener() {
                @Override
                public void onSuccess(String images) {

                }

                @Override
                public void onSuccessByOneToOne(String msgType, String url, String filePath, int duration) {

                }

                @Override
                public void onError(String message) {

                }
            });
        } else {
            showSnackbarUtil("数据准备中,请稍后...");
            title.getRightTextView().setClickable(true);
        }
    }

    @Override
    public void setLogic() {
        // Registers the picture helper against this activity and its root view before setAdapters
        // runs.
        helper = MoreMapSelectHelper.getHelper().register(this, root);
        setAdapters();
        // Messages are observed on the main thread so the dialog and snackbar calls run there.
        // Only messages whose object string equals this class's simple name are handled, and code
        // 200 counts as success.
        mBusSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        if (TextUtils.equals("IssueGroupNoticeActivity", message.getObject().toString())) {
                            {
                                if (mDialog != null && mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                if (200 == message.getCode()) {
                                    showSnackbarUtil("公告发布成功!");
                                    delayFinishActivity(IssueGroupNoticeActivity.this);
                                    setIntent();
                                } else {
                                    showSnackbarUtil("公告发布失败,请稍后重试!");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected int getContentViewID() {
        LogUtils.i("send getContentViewID");
        return R.layout.activity_issue_group_notice;
    }

    @Override
    public void showMessage(String message) {
        // The flag tells which request replied. Flag 1 is the group lookup, whose JSON replaces
        // mGroupData and group_id. Flag 2 is the publish, which reports success, sets result 101
        // and closes the screen.
        if (1 == noticeApi.getFlag()) {
            mGroupData = new Gson().fromJson(message, CrateFlockGroupBean.class);
            group_id = mGroupData.getData().getId();
        } else if (2 == noticeApi.getFlag()) {
            showSnackbarUtil("公告发布成功!");
            delayFinishActivity(IssueGroupNoticeActivity.this);
            setIntent();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // The send action is turned back on after any failure, but only a publish failure (flag 2)
        // is shown; a failed group lookup stays silent.
        title.getRightTextView().setClickable(true);
        if (2 == noticeApi.getFlag()) {
            showSnackbarUtil(message);
        }
    }

    @Override
    public BasePresenter getClazz() {
        LogUtils.i("send BasePresenter");
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<IssueGroupNoticeActivity, IssueGroupNoticeApi>> loader,
                               SimplePresenter<IssueGroupNoticeActivity, IssueGroupNoticeApi> data) {
        LogUtils.i("send onLoadFinished");
        // The loader delivers the presenter. A new IssueGroupNoticeApi with progress display is
        // attached, and the view is attached before any request starts.
        mPresenter = data;
        noticeApi = new IssueGroupNoticeApi();
        mPresenter.setApi(noticeApi);
        noticeApi.setShowProgress(true).setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mPresenter.setApi(noticeApi);

        // When the intent carried no group data, a flag-1 request fetches it by group_id, and
        // showMessage handles the reply.
        if (null == mGroupData) {
            noticeApi.setFlag(1);
            noticeApi.setGroup_id(group_id);
            mPresenter.onStart();
        }
    }


    /**
     * 发布公告
     */
    private void postIssueData() {
        mType = 1;
        // Group type "0" maps to privilege type "4", and any other type maps to "5". This line
        // reads mGroupData, so the group data must already be loaded.
        privilege_type = TextUtils.equals("0", mGroupData.getData().getType()) ? "4" : "5";
        noticeApi.setFlag(2);
        noticeApi.setContent(content);
        noticeApi.setPrivilege_type(privilege_type);
        noticeApi.setGroup_id(group_id);
        // With pictures selected, the request starts only after the compressed files are uploaded.
        // Without pictures, it is sent at once.
        if ((helper.getSelectedSize()) > 0) {
            if (isCompress) {
                LogUtils.i("IssueGroupNoticeActivity", "=====357====" + privilege_type);
                helper.uploading(mCompressResults, new MoreMapSelectHelper.OnUploadingServiceListener() {
                    @Override
                    public void onSuccess(String images) {
                        // The helper's combined upload result is stored on the request as-is
                        // before the flag-2 request starts.
                        noticeApi.setPictures(images);
                        mPresenter.onStart();
                    }

                    @Override
                    public void onSuccessByOneToOne(String msgType, String url, String filePath, int duration) {

                    }

                    @Override
                    public void onError(String message) {
                        // On upload failure, the send action is turned back on, the helper's
                        // message is shown, and no request is sent.
                        title.getRightTextView().setClickable(true);
                        showSnackbarUtil(message);
                    }
                });
            } else {
                showSnackbarUtil("数据准备中,请稍后...");
                title.getRightTextView().setClickable(true);
            }
        } else {
            mPresenter.onStart();
        }
    }

    @Override
    protected void setAdapters() {
        LogUtils.i("send setAdapters");
        // Runs only when resending. It fills the text box, relabels the send action and seeds
        // tmpPhotInfos and mPictures with the old notice's pictures.
        if (mSourceData != null) {
            et_content.setText(mSourceData.getData().getContent());
            List<String> sourpictures = mSourceData.getData().getPictures();

            title.setRightText("重新发送");

            if (sourpictures != null && sourpictures.size() > 0) {
                tmpPhotInfos.addAll(sourpictures);
                mPictures.addAll(tmpPhotInfos);
            }

            snpl_add_photos_issue.setData(mPictures);
        }
    }

    public void delete(int photoID, List<PhotoInfo> photoInfos) {
        // Removes the entry at index photoID from the given list and passes the shorter list to
        // helper.deletes. An index outside the list makes remove throw.
        String tmp = photoInfos.get(photoID).getPhotoPath();
        photoInfos.remove(photoID);
        helper.deletes(photoInfos);
    }

    public void setIntent() {
        Intent intent = new Intent();
        // Result code 101 with an empty intent tells the caller that a notice was published.
        setResult(101, intent);
        finish();
    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Requests the four listed permissions and, once they are granted, opens the helper's
        // picker popup. If they are denied, a hint asks the user to enable the camera in settings.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                helper.showPopupWindow();
            }

            @Override
            public void onPermissionDenied() {
                showSnackbarUtil("请从手机设置中,开启相机权限!");
            }
        });
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the first match for the path at this position and redraws the grid. Compression
        // results with that origin path are removed walking backwards, so a removal cannot shift
        // indices not yet visited. Every match in tmpPhotInfos goes too, and the helper then
        // receives the remaining list.
        String path = mPictures.get(position);
        mPictures.remove(path);
        snpl_add_photos_issue.setData(mPictures);
        for (int i = mCompressResults.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(path, mCompressResults.get(i).getOriginFilePath()))
                mCompressResults.remove(i);
        }
        deleteOld(path);
        helper.delete(mPictures);
    }

    private void deleteOld(String path) {
        Iterator<String> iterator = tmpPhotInfos.iterator();
        while (iterator.hasNext()) {
            String tmpPath = iterator.next();
            if (TextUtils.equals(path, tmpPath)) {
                iterator.remove();
            }
        }
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Tapping an existing picture opens the same permission and picker flow as the add cell.
        performRequestPermissions("上传头像,需要您授权相机权限!", permissions, PERMISSION_REQUEST_CODE, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                helper.showPopupWindow();
            }

            @Override
            public void onPermissionDenied() {
                showSnackbarUtil("请从手机设置中,开启相机权限!");
            }
        });
    }

    /**
     * Storage, camera and audio permissions are requested together before the picker opens.
     */
    static String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    private static final int PERMISSION_REQUEST_CODE = 200;

    private CompressingReciver reciver;

    private BFriendDetailBean mSourceData;
    private Subscription mBusSubscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so later messages no longer reach this destroyed activity.
        if (mBusSubscription != null && !mBusSubscription.isUnsubscribed()) {
            mBusSubscription.unsubscribe();
        }
        if (reciver != null) {
            unregisterReceiver(reciver);
        }
    }

    /**
     * Handles compression broadcasts. The flag extra picks the case and defaults to -1 when it is
     * missing, a value that matches no case.
     */
    private class CompressingReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d(AbsBaseActivity.TAG, "onReceive:" + Thread.currentThread().getId());
            int flag = intent.getIntExtra("gui.com.lgimagecompressor.message.flag", -1);
            Log.d(AbsBaseActivity.TAG, " flag:" + flag);
            switch (flag) {
                case 0:

                    break;

                // compression finished: keep the results for uploading
                case 1:
                    // Flag 1 carries the full result list. It replaces the earlier results instead
                    // of appending to them, then marks compression as done so publishing may
                    // upload.
                    ArrayList<ItemMap> s = (ArrayList<ItemMap>) intent.getSerializableExtra("gui.com.lgimagecompressor.message.result");

                    mCompressResults.clear();
                    mCompressResults.addAll(s);
                    isCompress = true;
                    break;
            }

        }
    }
}
