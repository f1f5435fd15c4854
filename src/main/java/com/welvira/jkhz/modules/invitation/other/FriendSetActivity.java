/*
 * Shows and edits one user's relationship settings: remark, friend group, blacklist, moments
 * shielding and reporting. When opened from a group, it also shows the join date, the manager role
 * and a button to remove the user from the group. A loader supplies the presenter, and
 * onLoadFinished builds the one FriendSetApi that every request reuses. Each action writes a flag,
 * target ids and a progress option onto that api, then calls mPresenter.onStart. Responses come
 * back through showMessage, showSuccess and showErrorMessage, which branch on the flag set on the
 * api when the answer arrives. Blacklisting a user with a pending interview chains a further
 * request and a custom IM message.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationCreater;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.define.LeftRightView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.BlackListWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.invitation.api.FriendSetApi;
import com.welvira.jkhz.modules.invitation.bean.FriendSetGroupBean;
import com.welvira.jkhz.modules.invitation.presenter.FriendSetPresenter;
import com.welvira.jkhz.modules.message.MessageManager;
import com.welvira.jkhz.modules.message.bean.BetweenStatusBean;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.modules.message.friend.ManageActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupMemberListActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ViewUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 友情设置 - 个人
 */
public class FriendSetActivity extends AbsBaseActivity<FriendSetPresenter>
        implements LoaderManager.LoaderCallbacks<FriendSetPresenter>, View.OnClickListener {

    @BindView(R.id.ll_friend_set_contain)
    LinearLayout ll_friend_set_contain;           // 整体

    @BindView(R.id.rl_friend_set_remark)
    CommItemStyle rl_friend_set_remark;           // 备注

    @BindView(R.id.rl_friend_set_group)
    CommItemStyle rl_friend_set_group;            // 分组

    @BindView(R.id.rl_friend_set_black)
    CommItemWithSwitch rl_friend_set_black;         // 黑名单

    @BindView(R.id.rl_friend_set_shield)
    CommItemWithSwitch rl_friend_set_shield;        // 屏蔽

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;

    @BindView(R.id.rl_friend_set_report)
    CommItemStyle rl_friend_set_report;             // 举报

    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.lv_in_group_data)
    LeftRightView lv_in_group_data;     // 是在什么时候进群

    @BindView(R.id.group_set_manage)
    CommItemWithSwitch group_set_manage;    // 设为管理员

    @BindView(R.id.view_divider)
    View view_divider;

    @BindView(R.id.btn_get_back_group)
    Button btn_get_back_group;

    @BindView(R.id.tv_report_user)
    TextView tv_report_user;

    /**
     * Sent as fid with every request, so every server call targets this user.
     */
    private String mUserId = "";
    private String mUserName = "";
    /**
     * IM account taken from the "from_user" extra; it is used for the local IM blacklist and as
     * the conversation target in sendMessage.
     */
    private String mIm_count = "";
    private String mEditName = "";
    private String mGroupName = "";

    private int mFlag = 1;

    private BlackListWindow mBlackListWindow;   // 弹窗

    private YWConversationCreater mCreater;
    private YWConversation mSendConversation;
    private FriendSetApi mApi;
    /**
     * Filled only from the flag 1 response, and only when the interview status there is "1"; flag
     * 8 sends it as interview_id.
     */
    private String mInvitationId = "";
    private MessageManager mMessageManager = new MessageManager();

    /**
     * Gate for the manager switch: a delayed switch callback sends a request only when count is
     * non-zero, so it must reach 1 after the initial state is applied.
     */
    private int count = 0;
    /**
     * Set from the flag 1 response; decides whether blacklisting chains the flag 8 request.
     */
    private boolean isInvitation;   // 是否有面试邀请

    @Override
    protected void initLoaderManager() {
        // Loader id 30 with this activity as callbacks; the presenter only exists once
        // onLoadFinished runs.
        getSupportLoaderManager().initLoader(30, null, this);
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("whos");
        mUserName = intent.getStringExtra("nickName");
        mIm_count = intent.getStringExtra("from_user");
        // Group extras; when created_at is non-empty, setLogic needs groupData to be non-null and
        // group_role to be numeric.
        mGroupData = (CrateFlockGroupBean) intent.getSerializableExtra("groupData");
        mCreated_at = intent.getStringExtra("created_at");
        mGroup_role = intent.getStringExtra("group_role");
        mFlag = intent.getIntExtra("FLAG", 1);
        isMyFriend = intent.getBooleanExtra("FRIEND", false);

        LogUtils.i(TAG, "=====136==== :  " + mUserId);
    }

    private String mCreated_at;
    private FriendSetGroupBean mGroupBean;
    private CrateFlockGroupBean mGroupData;
    private String mGroup_role;

    private boolean isMyFriend = false;
    @Override
    protected void setLogic() {
        // The blacklist row shows only when the caller passed FRIEND true.
        rl_friend_set_black.setVisibility(isMyFriend ? View.VISIBLE: View.GONE);

        // A non-empty created_at marks the group context; the join date, manager switch, remove
        // button and report text show only then.
        ViewUtils.visibility(!TextUtils.isEmpty(mCreated_at), lv_in_group_data, lv_in_group_data, group_set_manage, btn_get_back_group, tv_report_user);

        if (!TextUtils.isEmpty(mCreated_at)) {
            CrateFlockGroupBean.DataBean data = mGroupData.getData();
            // The current user's id is turned into a string so it can be compared with the group's
            // created_by.
            boolean isMyTribe = TextUtils.equals("" + SharePrefUtils.getInstance().getId(), data.getCreated_by());
            ViewUtils.visibility(isMyTribe, btn_get_back_group, group_set_manage);
            // parseInt throws NumberFormatException if group_role is null or not numeric.
            int role = Integer.parseInt(mGroup_role);
            // For example, a member who is not the creator but has role 1 sees the remove button
            // but not the manager switch.
            ViewUtils.visibility(isMyTribe || role == 1, btn_get_back_group);
            ViewUtils.visibility(isMyTribe, group_set_manage);
        }
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(FriendSetActivity.this);
            }
        });

        rl_friend_set_remark.setOnClickListener(this);

        rl_friend_set_report.setOnClickListener(this);

        rl_friend_set_group.setOnClickListener(this);

        rl_friend_set_black.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed limits this to user taps, so the switch changes made in setAdapters
                // and by the popup's cancel button send no request.
                if (compoundButton.isPressed()) {
                    if (b) {
                        initBlackListPopupWindow();

                    } else {
                        // Unchecking sends flag 4; showSuccess then removes the IM blacklist
                        // entry.
                        mApi.setFlag(4);
                        mApi.setFid(mUserId);
                        mApi.setShowProgress(true);
                        mPresenter.onStart();
                    }
                }
            }
        });

        rl_friend_set_shield.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (compoundButton.isPressed()) {
                    if (b) {
                        // Flag 6 turns shielding on and flag 7 turns it off, but setAdapters
                        // always hides this row.
                        mApi.setFlag(6);
                        mApi.setFid(mUserId);
                        mApi.setShowProgress(true);
                        mPresenter.onStart();
                    } else {
                        mApi.setFlag(7);
                        mApi.setFid(mUserId);
                        mApi.setShowProgress(true);
                        mPresenter.onStart();
                    }
                }
            }
        });

        // Fires on a change in either direction, and the delayed handler always sends flag 9, so
        // the server toggles the role. The 200 ms timer moves the work onto the main thread after
        // the switch change.
        group_set_manage.setOnSwitchListener((buttonView, isChecked) -> Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGroupSetDelayed));
        // 把ta踢出群
        btn_get_back_group.setOnClickListener(v -> {
            // Flag 10 removes the user from this group; showMessage then closes the group screens.
            mApi.setGroup_id(mGroupData.getData().getId());
            mApi.setFid(mUserId);
            mApi.setShowProgress(true).setFlag(10);
            mPresenter.onStart();
        });

        tv_report_user.setOnClickListener(this);
    }

    /**
     * The first callback seen while count is 0 only counts. This absorbs the programmatic change
     * made when the initial state is applied, and later changes send flag 9 with the group and
     * user ids.
     */
    final void onGroupSetDelayed(Long aLong) {
        if (count != 0) {
            mApi.setFlag(9).setShowProgress(true);
            mApi.setGroup_id(mGroupData.getData().getId());
            mApi.setFid(mUserId);
            mPresenter.onStart();
        }
        count++;
    }

    @Override
    protected void setAdapters() {
        // Runs only after showMessage has parsed mGroupBean from the flag 0 response.
        int is_my_friend = mGroupBean.getData().getIs_my_friend();
        // For a non-friend seen from a group, only the group rows remain.
        if (1 != is_my_friend && !TextUtils.isEmpty(mCreated_at)) {
            ViewUtils.visibility(false, ll_friend_set_contain, rl_friend_set_black, rl_friend_set_shield, rl_friend_set_report);
        }

        // A role of "1" is the only one that shows the switch as on.
        boolean isManage = !TextUtils.isEmpty(mGroup_role) && TextUtils.equals("1", mGroup_role);

        group_set_manage.setSwitchCompatOpened(isManage);
        // With the switch left off no change event is expected, so count is raised here to let the
        // first user toggle send a request.
        if (!isManage) count++;

        // Formats created_at as the join date shown on the right.
        lv_in_group_data.setRightText(FormatTimeUtil.getYMTody(mCreated_at));

        if (1 == mGroupBean.getData().getIs_my_friend()) {
            ll_friend_set_contain.setVisibility(View.VISIBLE);

            // The server remark replaces mUserName, so EditRemarkActivity opens with the current
            // remark.
            mUserName = mGroupBean.getData().getRemark();
            rl_friend_set_remark.setRight2Text(mUserName);
        } else {
            ll_friend_set_contain.setVisibility(View.GONE);
        }
        rl_friend_set_group.setRight2Text(mGroupBean.getData().getGroup_name());

        // is_black and view_moments arrive as strings, and only "1" turns each switch on.
        if (TextUtils.equals("1", mGroupBean.getData().getIs_black())) {
            rl_friend_set_black.setSwitchCompatOpened(true);
        } else {
            rl_friend_set_black.setSwitchCompatOpened(false);
        }

        if (TextUtils.equals("1", mGroupBean.getData().getView_moments())) {
            rl_friend_set_shield.setSwitchCompatOpened(true);
        } else {
            rl_friend_set_shield.setSwitchCompatOpened(false);
        }

        // Hidden after its state is set, so the shield switch never shows.
        rl_friend_set_shield.setVisibility(View.GONE);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_friend_set;
    }

    @Override
    public void showMessage(String json) {
        // Flag 0 is the initial settings load. Its handler fills the views, then chains flag 1
        // without a progress dialog to fetch the interview status.
        if (mApi.getFlag() == 0) {
            LogUtils.i(TAG,"=====283==== :  "+json);
            mGroupBean = JSONObject.parseObject(json, FriendSetGroupBean.class);
            setAdapters();
            mApi.setFlag(1);
            mApi.setShowProgress(false);
            mPresenter.onStart();
        } else if (9 == mApi.getFlag()) {
            SnackbarUtils.defaultShow(root, "操作成功");
            // The 300 ms delay keeps the snackbar visible before this screen and the member list
            // and invite detail screens close.
            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        AppManager.getAppManager().finishActivity(InviteDetailActivity.class);
                        AppManager.getAppManager().finishActivity(GroupMemberListActivity.class);
                        finish();
                    });
        } else if (10 == mApi.getFlag()) {
            SnackbarUtils.defaultShow(root, "移除成功");
            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        AppManager.getAppManager().finishActivity(InviteDetailActivity.class);
                        AppManager.getAppManager().finishActivity(GroupMemberListActivity.class);
                        // Removal also closes the group data screen, one more than the flag 9
                        // path.
                        AppManager.getAppManager().finishActivity(GroupDataActivity.class);
                        finish();
                    });
        } else {
            // This branch handles the flag 1 answer and any other flag routed here. Parse errors
            // are caught, so isInvitation simply stays false.
            try {
                BetweenStatusBean betweenStatusBean = JSONObject.parseObject(json, BetweenStatusBean.class);
                if (betweenStatusBean.getData().getInterview() != null) {
                    if (TextUtils.equals("1", betweenStatusBean.getData().getInterview().getStatus())) {
                        isInvitation = true;
                        mInvitationId = betweenStatusBean.getData().getInterview().getId();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        // Only manager-switch failures are handled here. The decrement runs before the 200 ms
        // delayed handler can see any change this reset causes, so that callback is absorbed
        // without a new request.
        if (9 == mApi.getFlag()) {
            group_set_manage.setSwitchCompatOpened(group_set_manage.isChicked());
            count--;
            SnackbarUtils.defaultShow(root, msg);
        }
    }

    @Override
    public Loader<FriendSetPresenter> onCreateLoader(int id, Bundle args) {
        // The factory builds the presenter inside the loader, and onLoadFinished hands it back.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new FriendSetPresenter(FriendSetActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<FriendSetPresenter> loader, FriendSetPresenter data) {
        mPresenter = data;
        mPresenter.onViewAttached(this);

        // One api instance for the whole activity; its rx activity binding and the presenter link
        // are set once here.
        mApi = new FriendSetApi();
        mApi.setFlag(0);
        mApi.setFid(mUserId);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<FriendSetPresenter> loader) {
        mPresenter = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 200 is the group picker and 201 is the remark editor; both need RESULT_OK and a
            // non-null intent.
            if (requestCode == REQUEST_GROUP_CODE) {
                mGroupName = data.getStringExtra("groupName");
                rl_friend_set_group.setRight2Text(mGroupName);
                String id = data.getStringExtra("id");
                LogUtils.i("post ----》》 id = " + id);
                // After 500 ms, sends flag 3 to move the user into the chosen group. There is no
                // observeOn, so this runs on the timer's default Rx scheduler.
                Observable.timer(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mApi.setFlag(3);
                        mApi.setId(id);
                        mApi.setFid(mUserId);
                        mApi.setShowProgress(false);
                        mPresenter.onStart();
                    }
                });
            }

            if (requestCode == REQUEST_USER_REMARK) {

                // Only the displayed text changes; mUserName keeps its earlier value.
                rl_friend_set_remark.setRight2Text(data.getStringExtra("userName"));

            }
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_friend_set_remark:
                intent = new Intent(this, EditRemarkActivity.class);
                intent.putExtra("userName", mUserName);
                intent.putExtra("whos", mUserId);
                startActivityForResult(intent, REQUEST_USER_REMARK);
                break;

            case R.id.rl_friend_set_group:
                intent = new Intent(this, ManageActivity.class);
                intent.putExtra("FLAG", 1);
                startActivityForResult(intent, REQUEST_GROUP_CODE);
                break;

            // The report row and the report text both open the report screen with flag "0".
            case R.id.rl_friend_set_report:
            case R.id.tv_report_user:
                intent = new Intent(this, ReportActivity.class);
                intent.putExtra("whos", mUserId);
                intent.putExtra("flag", "0");
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * Shows a success snackbar and closes this screen 2 s later on the main thread.
     */
    public void uploadSuccess() {
        showSnackbarUtil("修改成功");
        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> AppManager.getAppManager().finishActivity(this));

    }

    /**
     * Success handler that branches on the current flag. Flag 5 posts the blacklist event and,
     * when an interview is pending, switches to flag 8. Flag 3 notifies ManageActivity, and flag 4
     * clears the IM blacklist entry.
     */
    public void showSuccess() {
        showSnackbarUtil("操作成功!");
        if (5 == mApi.getFlag()) {
            // Every event is posted with code 200 and a string tag that other screens match on.
            RxBus.getDefault().post(200, "AddFriendSetInBlack");
            if (isInvitation) {
                mApi.setFlag(8);
                mApi.setInterview_id(mInvitationId);
                mPresenter.onStart();
            }
        } else if (3 == mApi.getFlag()) {
            LogUtils.i("message , send ");
            RxBus.getDefault().post(200, "ManageActivity");
        } else if (4 == mApi.getFlag()) {
            // The IM blacklist entry added on confirm is removed only after the server confirms
            // flag 4.
            LoginImManager.getInstance().removeBlackContact(mIm_count);
            RxBus.getDefault().post(200, "removeFriendSetInBlack");
        }
        // 拉黑提示面试邀请废除
        if (8 == mApi.getFlag()) {
            // Runs on any success while the flag is 8. That includes this same call right after
            // the flag 5 branch sets flag 8 and starts its request.
            sendMessage();
        }
    }

    private static final int REQUEST_GROUP_CODE = 200;
    private static final int REQUEST_USER_REMARK = 201;
    /**
     * Send timeout for the IM message, 5000 ms.
     */
    private static final long TIMEOUT = 1000 * 5;

    /**
     * Shows the confirmation popup at the bottom of mStatusLayout and dims the window; mListener
     * undoes the dimming on any click.
     */
    private void initBlackListPopupWindow() {
        mBlackListWindow = new BlackListWindow(this, mListener);
        mBlackListWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
        lightOff();
    }

    private View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mBlackListWindow.dismiss();
            lightOn();
            switch (view.getId()) {
                // Confirm sends flag 5 and adds the IM blacklist entry at once, without waiting
                // for the server.
                case R.id.tv_popup_black_ok:
                    mApi.setFlag(5);
                    mApi.setFid(mUserId);
                    mApi.setShowProgress(true);
                    mPresenter.onStart();
                    LoginImManager.getInstance().addBlackContact(mIm_count);
                    break;

                case R.id.tv_popup_black_cancel:
                    // Cancel turns the switch back off; isPressed is false here, so no flag 4
                    // request follows.
                    rl_friend_set_black.setSwitchCompatOpened(false);
                    break;

                default:
                    break;
            }
        }
    };
    private CustomMessageBody mCustomMessageBody = null;
    private YWMessageBody mMessageBody = null;
    private YWMessage mYWMessage = null;
    /**
     * Builds a custom message telling the blacklisted user that the invitation is abolished. The
     * summary and value both use abolish_invitation, with status "3", type "yaoyue" and the
     * sender's own IM account. The body is packed by MessageManager and sent with the 5 s timeout.
     */
    private void sendMessage() {
        mCustomMessageBody = new CustomMessageBody();
        mMessageBody = new YWMessageBody();
        mCreater = LoginImManager.getInstance().getIMKit().getConversationService().getConversationCreater();
        // Opens the conversation with mIm_count, creating it if none exists.
        mSendConversation = mCreater.createConversationIfNotExist(mIm_count);
        mMessageBody.setSummary(getResources().getString(R.string.abolish_invitation));
        mCustomMessageBody.setValue(getResources().getString(R.string.abolish_invitation));
        mCustomMessageBody.setStatus("3");
        mCustomMessageBody.setType("yaoyue");
        mCustomMessageBody.setFrom(SharePrefUtils.getInstance().getIm_Account());
        mMessageBody.setContent(mMessageManager.pack(mCustomMessageBody));
        mYWMessage = YWMessageChannel.createCustomMessage(mMessageBody);
        mSendConversation.getMessageSender().sendMessage(mYWMessage, TIMEOUT, new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }
}
