/*
 * Shows one group's profile screen and lets the user edit it, share it, join it or open its chat.
 * When the loader delivers the presenter, onLoadFinished points a single GroupDataApi at the group
 * with flag 2, starts the request and replays any cached JSON for the group. showMessage acts on
 * whatever flag the shared GroupDataApi holds when a reply arrives: flag 2 fills the views through
 * setAdapters, flag 1 is the reply to a settings save from postData, and flag 4 is a join request
 * sent after a successful WeChat share. Edits made in child screens come back through
 * onActivityResult, are copied into the m* fields and are posted again as one full snapshot.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.GroupDataMemberAdapter;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.define.LeftRightView;
import com.welvira.jkhz.define.MenuItem;
import com.welvira.jkhz.define.PopupMenu;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.listener.OnMenuItemClickListener;
import com.welvira.jkhz.manager.NotificationManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.api.GroupDataApi;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.group.group_notice.GroupFriendDynamicActivity;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.bean.DefaultBean;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.TextViewUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.welvira.jkhz.utils.helper.OneMapSelectHelper;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupDataActivity extends RxBaseActivity<SimplePresenter<GroupDataActivity, GroupDataApi>> {

    @BindView(R.id.title)
    TitleStyleView title;

    @BindView(R.id.iv_group_head)
    RoundImageView iv_group_head;

    @BindView(R.id.group_camera)
    ImageView group_camera;

    @BindView(R.id.rl_auto_add_friend)//自动加好友
            CommItemWithSwitch rl_auto_add_friend;

    @BindView(R.id.rl_no_message)
    CommItemWithSwitch rl_no_message;

    @BindView(R.id.tv_group_ver_common)
    LeftRightView tv_group_ver_common;

    @BindView(R.id.rl_update_group_name)
    RelativeLayout rl_update_group_name;

    @BindView(R.id.iv_group_qrcode)
    ImageView iv_group_qrcode;

    @BindView(R.id.tv_share)
    LeftRightView tv_share;

    @BindView(R.id.tv_group_member)
    LeftRightView tv_group_member;

    @BindView(R.id.tv_group_desc_title)
    LeftRightView tv_group_desc_title;

    @BindView(R.id.gv_list)
    GridView gv_list;

    @BindView(R.id.tv_group_number)
    TextView tv_group_number;

    @BindView(R.id.rl_group_notice)
    RelativeLayout rl_group_notice;

    @BindView(R.id.tv_add_group)//进入聊天室
    Button btn_add_group;

    @BindView(R.id.rl_add_group_verify)
    CommItemWithSwitch rl_add_group_verify;

    @BindView(R.id.tv_group_des_content)
    TextView tv_group_des_content;

    @BindView(R.id.root)
    RelativeLayout root;

    //分享
    private ShareHongBaoWindow mHongBaoWindow;
    /**
     * Share helper singleton. It is set up in onCreate and released in onDestroy.
     */
    private ShareHelper shareHelper;
    /**
     * Starts as "" and keeps that value if the intent has no usable id. setParameter later
     * overwrites it with the id the server returns.
     */
    private String group_id = "";
    /**
     * Read from the "type" extra, default 0. A value of 1 shows the title's right text view in
     * setLogic.
     */
    private int type;
    /**
     * The last parsed reply from a flag 1 or flag 2 request. Most click handlers dereference it,
     * so they need a reply to have arrived first.
     */
    private CrateFlockGroupBean mGroupData;
    private String mGroupIntroduce = "";
    private String mGroupName = "";
    private String mGroupHead = "";
    /**
     * Auto add friend setting as the string "1" or "0". It is sent in postData.
     */
    private String mAddFriend = "1";
    /**
     * Join verification mode posted by postData. It is set to 2 or 0 by the switch, parsed from
     * the server string, or taken from the verify screen's result.
     */
    private int verify_mode;
    /**
     * Role string from the server. It is forwarded to the settings screen opened from the popup
     * menu.
     */
    private String role = "2";
    /**
     * Set to 1 when setAdapters turns the verify switch on from server data. The next checked
     * event on that switch only clears it and does not post.
     */
    private int count = 0;
    /**
     * Request object shared by every call. Its flag decides how showMessage reads the next reply,
     * so each request sets the flag before calling onStart.
     */
    private GroupDataApi mGroupDataApi;
    /**
     * True for roles "2" and "-1". In setAdapters it hides the editing controls for those roles.
     */
    private boolean isGroupMember = true;

    //菜单
    private List<MenuItem> mMenuItems;
    /**
     * Map select helper registered against the root layout in setLogic.
     */
    private OneMapSelectHelper helper;
    //添加群验证
    private static final int ADD_GROUP_VERIFY = 106;
    //加群验证方式
    private static final int ADD_VERIFY_CODE = 101;
    /**
     * Request codes used by startActivity(int) both to choose the target screen and as the
     * startActivityForResult code.
     */
    private static final int GROUP_CODE = 1;
    //群简介
    private static final int GROUP_INTRODUCE = 102;
    //修改群名
    private static final int UPDATE_GROUP_NAME = 103;
    private static final int GROUP_SHARE = 104;
    //动态的界面
    private static final int GROUP_NOTICE = 100;
    private static final int GROUP_MEMBER_LIST = 105;
    /**
     * Set when the join button is pressed by someone who is not yet a member. The WeChat success
     * callback then sends the join request.
     */
    private boolean isAddGroup = false;
    /**
     * Per-chat-group alert flags keyed by IM group id, loaded from the "tribe_message_alert" cache
     * entry.
     */
    private Map<String, Boolean> mTribeMessageAlert;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The share helper is obtained and registered with the saved state before the base class's
        // onCreate runs. The share type is set only after that.
        shareHelper = ShareHelper.getShareHelper();
        shareHelper.registerShare(this, savedInstanceState, -1);
        super.onCreate(savedInstanceState);
        shareHelper.setShareType("jk_group");
    }

    @Override
    public int getLoaderID() {
        return 0x20;
    }

    @Override
    public void getIntents() {
        Intent intent = getIntent();
        // An empty or missing extra leaves the field's default "" in place.
        String group_id = intent.getStringExtra("group_id");
        if (!TextUtils.isEmpty(group_id))
            this.group_id = group_id;
        this.type = intent.getIntExtra("type", 0);
    }


    @Override
    public void initEvent() {
        initMenu();
        goBack(this, title);
        //添加群验证
        tv_group_ver_common.setOnClickListener(v -> startActivity(ADD_VERIFY_CODE));
        //群简介
        tv_group_desc_title.setOnClickListener(v -> startActivity(GROUP_INTRODUCE));
        tv_group_des_content.setOnClickListener(v -> startActivity(GROUP_INTRODUCE));
        //修改群名
        rl_update_group_name.setOnClickListener(v -> startActivity(UPDATE_GROUP_NAME));
        //二维码
        iv_group_qrcode.setOnClickListener(v -> startActivity(GROUP_CODE));
        //分享
        tv_share.setOnClickListener(v -> {
            showShareWindow(v);
        });
        //群成员列表
        tv_group_member.setOnClickListener(v -> startActivity(GROUP_MEMBER_LIST));
        //群动态
        rl_group_notice.setOnClickListener(v -> startActivity(GROUP_NOTICE));
        //申请加入群
        btn_add_group.setOnClickListener(v -> {
            // A non-member does not join directly. The flag makes the share sheet open, and the
            // join request (flag 4) is sent only from the WeChat share success callback.
            if (mGroupData.getData().getIs_join() == 0) {
                isAddGroup = true;
                showShareWindow(v);
            } else {
                // Members go straight to the group chat, using the IM id, the server id and the
                // name.
                Intent intent = new Intent(GroupDataActivity.this, GroupChatActivity.class);
                intent.putExtra("im_group_id", mGroupData.getData().getIm_group_id());
                intent.putExtra("group_id", mGroupData.getData().getId());
                intent.putExtra("group_name", mGroupData.getData().getName());
                startActivity(intent);
            }
        });

        // The last grid cell is treated as the add-member action, but only for roles "0" and "1".
        // Clicks on the other cells do nothing here.
        gv_list.setOnItemClickListener((parent, view, position, id) -> {
            int count = parent.getAdapter().getCount();
            String role = mGroupData.getData().getRole();
            if (position == count - 1 && ("0".equals(role) || "1".equals(role))) {
                Intent intent = new Intent(getBaseContext(), SponsorGroupChatActivity.class);
                intent.putExtra("group_id", mGroupData.getData().getId());
                startActivity(intent);
            }
        });

        // The title's right text saves the current settings snapshot.
        title.getRightTextView().setOnClickListener(v -> postData());

        title.setOnRightListener(view -> {
            PopupMenu popupMenu = new PopupMenu(GroupDataActivity.this);
            popupMenu.setWidth(DensityUtils.dip2px(GroupDataActivity.this, 130))
                    .setHeight(DensityUtils.dip2px(GroupDataActivity.this, 65))
                    .setShowIcon(true)//显示图标
                    .setShowAnimationStyle(false)//显示动画
                    .setShowBackground(false)//显示遮罩
                    .addMenuItems(mMenuItems)
                    .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onMenuItemClick(int position) {
                            // initMenu adds exactly one item, so only position 0 is handled. It
                            // opens the settings screen with result mode 3.
                            switch (position) {
                                case 0:
                                    Intent intent = new Intent(GroupDataActivity.this.getBaseContext(), GroupFragmentActivity.class);
                                    intent.putExtra("group_id", group_id);
                                    intent.putExtra("role", role);
                                    intent.putExtra("im_group_id", mGroupData.getData().getIm_group_id());
                                    intent.putExtra("join_union", mGroupData.getData().getJoin_union());
                                    intent.putExtra(Constant.RESULT, 3);
                                    startActivity(intent);
                                    break;
                            }
                        }
                    }).show(view, null, null);
        });

        rl_auto_add_friend.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed restricts this to changes the user makes by touch. When setAdapters
                // sets the switch state from code, the change is not posted back.
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        mAddFriend = "1";
                        postData();
                    } else {
                        mAddFriend = "0";
                        postData();
                    }
                }
            }
        });
        rl_no_message.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    // The value stored is the inverse of the switch: checked stores false and
                    // unchecked stores true. tribeMessageAlert shows the inverse of the stored
                    // value, so the switch round-trips.
                    if (isChecked) {
                        settingMessageTip(false);
                    } else {
                        settingMessageTip(true);
                    }
                }
            }
        });

        rl_add_group_verify.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {
                        // After setAdapters opened the switch because verify_mode was "2", count
                        // is 1. The first checked event then only resets it. Any later check sets
                        // mode 2 and posts.
                        if (count == 1) {
                            count = 0;
                        } else {
                            verify_mode = 2;
                            postData();
                        }
                    } else {
                        // Turning verification off posts mode 0, clears the counter and shows the
                        // share row again, which setAdapters had hidden for mode "2".
                        verify_mode = 0;
                        count = 0;
                        tv_share.setVisibility(View.VISIBLE);
                        postData();
                    }
                }
            }
        });

        shareHelper.setWxShareListener(new ShareHelper.OnWxShareListener() {
            @Override
            public void onShareWxSuccess(String platform) {
                showSnackbarUtil("分享成功");
                // Only after a share started from the join button does this switch the shared API
                // to flag 4 with the server group id. The reply is then handled by the flag 4
                // branch of showMessage.
                if (isAddGroup) {
                    mGroupDataApi.setFlag(4);
                    mGroupDataApi.setGroup_id(mGroupData.getData().getId());
                    mPresenter.onStart();
                }
            }

            @Override
            public void onShareError() {
                showSnackbarUtil("分享失败");
            }
        });
    }

    /**
     * The popup menu's single "personal settings" entry.
     */
    private void initMenu() {
        mMenuItems = new ArrayList<>();
        mMenuItems.add(new MenuItem(R.drawable.group_setting, "个人设置"));
    }

    @Override
    public void setLogic() {
        helper = OneMapSelectHelper.getHelper();
        helper.register(this, root);
        // The initial visibility of the right text depends on the launch type. setAdapters later
        // replaces it based on join_union.
        ViewUtils.visibility(type == 1, title.getRightTextView());
        rl_no_message.setText(getString(R.string.group_no_message));
        rl_add_group_verify.setText(getString(R.string.stop_goto_group));
        rl_auto_add_friend.setText(getString(R.string.auto_add_friend));
    }


    @Override
    protected int getContentViewID() {
        return R.layout.activity_group_data;
    }

    @Override
    public void showMessage(String json) {

        // Flag 1 (save reply) only replaces mGroupData and does not refresh the views. Flag 2
        // (load reply) replaces it and redraws everything.
        if (mGroupDataApi.getFlag() == 1) {
            mGroupData = mGson.fromJson(json, CrateFlockGroupBean.class);
        } else if (mGroupDataApi.getFlag() == 2) {
            mGroupData = mGson.fromJson(json, CrateFlockGroupBean.class);
            setAdapters();
        } else if (mGroupDataApi.getFlag() == 4) {
            DefaultBean defaultBean = mGson.fromJson(json, DefaultBean.class);
            String message = defaultBean.getMessage();
            showSnackbarUtil(message);
            // Waits 500 ms, delivered on the main thread, so the join result message can be seen
            // first. It then hides the join button and opens the group chat.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        btn_add_group.setVisibility(View.GONE);
                        Intent intent = new Intent(GroupDataActivity.this, GroupChatActivity.class);
                        intent.putExtra("im_group_id", mGroupData.getData().getIm_group_id());
                        intent.putExtra("group_id", mGroupData.getData().getId());
                        intent.putExtra("group_name", mGroupData.getData().getName());
                        startActivity(intent);
                    });
        }
        // Load and save replies are cached under the class name plus base URL plus group id.
        // onLoadFinished reads this same key.
        if (mGroupDataApi.getFlag() == 1 || mGroupDataApi.getFlag() == 2) {
            YaoyueManager.getInstance().saveEntry(new Entry(json, getClass().getName() + Constant.BASE_URL + group_id));
        }
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<GroupDataActivity, GroupDataApi>> loader, SimplePresenter<GroupDataActivity, GroupDataApi> data) {
        mPresenter = data;
        // A new GroupDataApi is created for each loader delivery. Its flag is set to 2 so that the
        // first reply is handled as a full load.
        mGroupDataApi = new GroupDataApi();
        mGroupDataApi.setGroup_id(group_id)
                .setFlag(2);
        mGroupDataApi.setShowProgress(true).setRxAppCompatActivity(this);
        ((SimplePresenter) mPresenter).onViewAttached(this);
        ((SimplePresenter) mPresenter).setApi(mGroupDataApi);
        // The network request starts before the cached JSON is replayed. Because the flag is
        // already 2, the replay goes through setAdapters and fills the screen at once, and the
        // later reply redraws it.
        mPresenter.onStart();


        //显示以前的数据
        Entry entry = YaoyueManager.getInstance().queryEntry(getClass().getName() + Constant.BASE_URL + group_id);
        if (entry != null) {
            showMessage(entry.getJson());
        }
    }

    @Override
    public void setAdapters() {
        CrateFlockGroupBean.DataBean dataBean = mGroupData.getData();

        // join_union must be a numeric string, because a non-numeric value makes parseInt throw.
        // Any value other than -1 shows the right text view.
        ViewUtils.visibility((Integer.parseInt(dataBean.getJoin_union()) != -1), title.getRightTextView());

        // Copies the server values into the fields that postData sends. A later save then starts
        // from the loaded state.
        setParameter(dataBean);
        gv_list.setAdapter(new GroupDataMemberAdapter(this, dataBean.getMember(), dataBean.getRole()));
        title.setText(dataBean.getName());

        String group_member = getString(R.string.group_member);
        // The member count is formatted into the resource string. Characters from index 3 to the
        // end are colored, for example "abc12" colors "12".
        group_member = String.format(group_member, dataBean.getMember_count());
        tv_group_member.setleftText(TextViewUtils.setTextColor(group_member, R.color.invitation_category, 3, group_member.length(), this).toString());
        tv_group_number.setText(dataBean.getId());

        // An empty introduction leaves the current text as it is.
        if (!TextUtils.isEmpty(dataBean.getIntroduce())) {
            tv_group_des_content.setText(dataBean.getIntroduce());
        }

        Glide.with(this).load(dataBean.getHead()).centerCrop().into(iv_group_head);

        tv_group_ver_common.setRightText(TextUtils.equals("0", dataBean.getVerify_mode()) ? "允许任何人加群" : "需要身份验证");
        rl_auto_add_friend.setSwitchCompatOpened(TextUtils.equals("1", dataBean.getAdd_friend()));
        rl_no_message.setSwitchCompatOpened(TextUtils.equals("1", dataBean.getMessage_tip()));

        // Roles "2" and "-1" count as plain members. For them the switch below hides the name
        // editor, the camera icon, the auto add friend switch, the verify switch and the verify
        // row. Other roles keep these views' existing visibility.
        isGroupMember = TextUtils.equals("2", dataBean.getRole()) || TextUtils.equals("-1", dataBean.getRole());

        //设置角色
        switch (Integer.parseInt(dataBean.getRole())) {
            case 2:
            case -1:
                ViewUtils.visibility(!isGroupMember, rl_update_group_name, group_camera, rl_auto_add_friend, rl_add_group_verify, tv_group_ver_common);
                break;
        }

        // Role "-1" also loses the verify switch, the share row, the mute switch and both
        // right-side title views.
        if (TextUtils.equals("-1", dataBean.getRole())) {
            ViewUtils.visibility(false, rl_add_group_verify, tv_share, rl_no_message, title.getRightTextView(), title.getRightDrawable());
        }

        // The verify row is hidden here in every case, whatever the role logic set above.
        tv_group_ver_common.setVisibility(View.GONE);

        // The member grid and the member row are shown only when is_join is not 0.
        ViewUtils.visibility(dataBean.getIs_join() != 0, gv_list, tv_group_member);


        //判断当前这个组是否加了这个验证
        if (TextUtils.equals("2", mGroupData.getData().getVerify_mode())) {
            // Verify mode "2" opens the switch from code and arms the count guard used in the
            // switch listener.
            count = 1;
            rl_add_group_verify.setSwitchCompatOpened(true);
            tv_share.setVisibility(View.GONE);
            btn_add_group.setVisibility(View.GONE);
        }


        // This runs after the verify check, so the button ends up visible in every case. Its label
        // depends on whether is_join is 1.
        btn_add_group.setVisibility(View.VISIBLE);
        btn_add_group.setText(mGroupData.getData().getIs_join() == 1 ? "进入聊天" : "申请加入");

        tribeMessageAlert();
    }

    private void tribeMessageAlert() {
        Entry entry = YaoyueManager.getInstance().queryEntry("tribe_message_alert");
        // With no cached map, the switch keeps the message_tip value set earlier. If a map exists
        // but has no entry for this IM group, or parses to null, the switch is turned off.
        // Otherwise it shows the inverse of the stored flag, for example {id: true} turns it off.
        if (entry != null) {
            Type type = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            mTribeMessageAlert = mGson.fromJson(entry.getJson(), type);
            if (mTribeMessageAlert != null) {
                Boolean aBoolean = mTribeMessageAlert.get(mGroupData.getData().getIm_group_id());
                if (aBoolean != null) {
                    rl_no_message.setSwitchCompatOpened(!aBoolean);
                } else {
                    rl_no_message.setSwitchCompatOpened(false);
                }
            } else {
                rl_no_message.setSwitchCompatOpened(false);
            }
        }
    }

    private void setParameter(CrateFlockGroupBean.DataBean dataBean) {
        mGroupHead = dataBean.getHead();
        mAddFriend = dataBean.getAdd_friend();
        mGroupIntroduce = dataBean.getIntroduce();
        mGroupName = dataBean.getName();
        group_id = dataBean.getId();
        // verify_mode must be a numeric string, or parseInt throws.
        verify_mode = Integer.parseInt(dataBean.getVerify_mode());
        role = dataBean.getRole();
    }

    /**
     * The code is used both to choose the screen and as the request code. A code with no case, or
     * the notice screen for someone whose is_join is not 1, leaves the intent null, so nothing
     * starts.
     */
    private void startActivity(int resultCode) {

        Intent intent = null;
        switch (resultCode) {
            case GROUP_CODE:
                intent = new Intent(GroupDataActivity.this, GroupFragmentActivity.class);
                intent.putExtra("groupData", mGroupData);
                intent.putExtra(Constant.RESULT, 2);
                break;
            case GROUP_NOTICE:
                if (1 == mGroupData.getData().getIs_join()) {
                    intent = new Intent(GroupDataActivity.this, GroupFriendDynamicActivity.class);
                    intent.putExtra("groupData", mGroupData);
                } else {
                    SnackbarUtils.defaultShow(root, getString(R.string.no_tribe_member));
                }
                break;
            case GROUP_MEMBER_LIST:
                intent = new Intent(GroupDataActivity.this, GroupMemberListActivity.class);
                intent.putExtra("groupData", mGroupData);
                break;
            case UPDATE_GROUP_NAME:
                intent = new Intent(GroupDataActivity.this, GroupFragmentActivity.class);
                intent.putExtra(Constant.RESULT, 1);
                break;
            case GROUP_INTRODUCE:
                intent = new Intent(GroupDataActivity.this, GroupIntroduceActivity.class);
                intent.putExtra("groupIntroduce", mGroupIntroduce);
                // isGroup is true when the logged-in user's id, as a string, equals the group's
                // created_by.
                intent.putExtra("isGroup", TextUtils.equals("" + SharePrefUtils.getInstance().getId(), mGroupData.getData().getCreated_by()));
                break;
            case ADD_GROUP_VERIFY:
                intent = new Intent(GroupDataActivity.this, GroupFragmentActivity.class);
                intent.putExtra("groupData", mGroupData);
                intent.putExtra(Constant.RESULT, 5);
                break;
        }
        if (intent != null) {
            startActivityForResult(intent, resultCode);
        }
    }

    /**
     * Sends the whole current snapshot, not just the changed field, and moves the shared API to
     * flag 1. It needs onLoadFinished to have set mGroupDataApi and mPresenter.
     */
    private void postData() {
        mGroupDataApi.setGroup_id(group_id)
                .setHead(mGroupHead)
                .setAdd_friend(mAddFriend)
                .setIntroduce(mGroupIntroduce)
                .setVerify_mode("" + verify_mode)
                .setName(mGroupName)
                .setFlag(1)
                .setShowProgress(true);
        mPresenter.onStart();
    }

    private void settingMessageTip(boolean blockTribe) {
        // Merges into a copy of the loaded flags so that other groups' entries are kept. Only this
        // IM group's key is overwritten before the whole map is saved back to the cache.
        Map<String, Boolean> map = new HashMap<>();
        if (mTribeMessageAlert != null) {
            map.putAll(mTribeMessageAlert);
        }
        map.put(mGroupData.getData().getIm_group_id(), blockTribe);
        String tribeMessageAlert = mGson.toJson(map);
        LogUtils.i(tribeMessageAlert);
        YaoyueManager.getInstance().saveEntry(new Entry(tribeMessageAlert, "tribe_message_alert"));
        NotificationManager.redCache();
    }


    final void showShareWindow(View v) {
        CrateFlockGroupBean.DataBean data = mGroupData.getData();
        shareHelper.getShareFile(data.getHead());

        // The share title combines the logged-in user's real name with the group name. Both
        // targets send the group id with share type "jk_group".
        String shareTitle = ShareHelper.getShareGroupListTitle(SharePrefUtils.getInstance().getRealName(), data.getName());

        shareHelper.setShareContent(data.getName(), "");

        mHongBaoWindow = new ShareHongBaoWindow(GroupDataActivity.this, ShareHongBaoWindow.TYPE.TYPE_NO, view -> {
            switch (view.getId()) {
                case R.id.rl_share_quan:
                    shareHelper.sendMessageToWechatFriends(shareTitle, data.getId(), "jk_group", "1");
                    break;
                case R.id.ll_share_weixin:
                    shareHelper.sendMessageToWechat(shareTitle, data.getId(), "jk_group", "2");
                    break;
            }
            // The window closes after any click inside it, including clicks that match neither
            // target.
            mHongBaoWindow.dismiss();
        });
        mHongBaoWindow.GroupShareListVisibility();
        mHongBaoWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A result with no data returns before any case or the call to super.
        if (data == null) return;

        switch (requestCode) {

            case ADD_VERIFY_CODE:
                //添加验证加群
                int verifyCommons = data.getIntExtra("verifyCommon", 0);
                LogUtils.i(" verifyCommons===========>> " + verifyCommons);
                // The mode defaults to 0 when the extra is missing. The returned text is shown on
                // the verify row and the new mode is posted immediately.
                verify_mode = data.getIntExtra("verifyCommon", 0);
                String text = data.getStringExtra("text");
                LogUtils.i("text ====>>> " + text);
                tv_group_ver_common.setRightText(text);
                postData();
                break;
            case GROUP_INTRODUCE:
                // Each handled result updates its field and the visible text, then posts the full
                // snapshot through postData.
                mGroupIntroduce = data.getStringExtra("introduce");
                tv_group_des_content.setText(mGroupIntroduce);
                tv_group_desc_title.setleftText(getString(R.string.group_introduce));
                postData();
                break;
            case UPDATE_GROUP_NAME:
                mGroupName = data.getStringExtra(Constant.RESULT);
                title.setText(mGroupName);
                postData();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The share helper is released after the base class has finished destroying the activity.
        shareHelper.onDestroy();
    }
}
