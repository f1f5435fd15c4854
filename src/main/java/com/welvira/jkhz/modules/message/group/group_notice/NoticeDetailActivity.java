/*
 * Shows one group notice: the poster's user card, the notice text, a picture grid, an optional
 * voice clip and a QR code for the group. It also offers delete, edit, invite and share actions.
 * All data arrives through one GroupNoticeDetailApi that is reused for every request. Before each
 * call its flag is set, and showMessage reads that flag to decide how to parse the reply. The
 * first reply fills mDetailBean; when no group bean came with the Intent, it triggers a second
 * request for one before setAdapters draws the page. Edits or a delete end with result code 101 so
 * the caller can refresh.
 */
package com.welvira.jkhz.modules.message.group.group_notice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.groupchat.MoreImageAdapter;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.comm.PreviewActivity;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.modules.business.bean.BFriendDetailBean;
import com.welvira.jkhz.modules.message.api.GroupNoticeDetailApi;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.AudioUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import voice.voice.MediaManager;

public class NoticeDetailActivity extends RxBaseActivity<SimplePresenter> {

    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_issue)
    ImageView iv_issue;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.btn_invite)
    TextView btn_invite;
    @BindView(R.id.gr_image)
    GridView gr_image;
    @BindView(R.id.tv_head_address)
    TextView tv_head_address;
    @BindView(R.id.tv_head_call)
    TextView tv_head_call;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.btn_yaoyue)
    TextView btn_yaoyue;
    @BindView(R.id.iv_get)
    ImageView iv_get;
    /**
     * Filled only by a detail reply in showMessage; every click handler that reads it assumes that
     * reply has already arrived.
     */
    private BFriendDetailBean mDetailBean;
    /**
     * Group bean either passed in as the "groupData" extra or fetched by the flag-3 request.
     * Whether it is null decides if a second request runs and what the long press does.
     */
    private CrateFlockGroupBean mGroupData;
    /**
     * Id of the notice, read from the Intent and sent with the load, reload and delete requests.
     */
    private String moments_id;
    /**
     * Set in setAdapters when the role is "-1"; it switches btn_yaoyue between opening the group
     * page and showing the share menu.
     */
    private boolean isGroupMember = false;
    /**
     * Null until onLoadFinished creates it; the same instance then carries every later request,
     * with its flag changed per action.
     */
    private GroupNoticeDetailApi mNoticeDetailApi;
    private File shareFile = null;//分享文件
    private ShareHelper shareHelper;//分享助手
    /**
     * Set after an edit returns 101; the back arrow and the back key then pass result 101 to the
     * caller.
     */
    private boolean isUpdateData = false;//判断是否需要更新页面的状态

    //用户卡片
    @BindView(R.id.rl_header_container)
    RelativeLayout rl_header_container;
    @BindView(R.id.iv_header_photo)
    RoundImageView iv_header_photo;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.tv_bus_area)
    TextView tv_bus_area;
    @BindView(R.id.view_header_certification)
    View view_header_certification;
    @BindView(R.id.tv_header_role)
    TextView tv_header_role;
    @BindView(R.id.tv_header_effect)
    TextView tv_header_effect;
    @BindView(R.id.tv_header_company)
    TextView tv_header_company;
    @BindView(R.id.tv_header_position)
    TextView tv_header_position;
    @BindView(R.id.view_header_divider)
    View view_header_divider;
    @BindView(R.id.pg_header_rank)
    ContentLoadingProgressBar pg_header_rank;
    @BindView(R.id.tv_header_rank)
    TextView tv_header_rank;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.iv_audio)
    ImageView iv_audio;
    @BindView(R.id.tv_audio_time)
    TextView tv_audio_time;
    @BindView(R.id.iv_long_checked)
    ImageView iv_long_checked;
    @BindView(R.id.rl_audio)
    RelativeLayout rl_audio;
    @BindView(R.id.tv_header_hint)
    TextView tv_header_hint;
    @BindView(R.id.tv_header_mobile)
    TextView tv_header_mobile;
    @BindView(R.id.tv_header_mobile_detail)
    TextView tv_header_mobile_detail;
    @BindView(R.id.view_header_divider2)
    View view_header_divider2;
    @BindView(R.id.ll_address_contain)
    LinearLayout ll_address_contain;
    @BindView(R.id.tv_header_area_detail)
    TextView tv_header_area_detail;
    @BindView(R.id.iv_header_address)
    ImageView iv_header_address;
    @BindView(R.id.tv_header_location)
    TextView tv_header_location;
    @BindView(R.id.view_header_divider3)
    View view_header_divider3;
    @BindView(R.id.cb_header_money)
    CheckBoxWithLeftIcon cb_header_money;
    @BindView(R.id.ll_invit_agree)
    LinearLayout ll_invit_agree;
    @BindView(R.id.iv_header_qrcode)
    ImageView iv_header_qrcode;
    @BindView(R.id.iv_group_qrcode)
    ImageView iv_group_qrcode;

    /**
     * Builds the share text and image each time it is called, then opens a bottom popup whose
     * buttons send the notice to each channel. The share file comes through a callback into
     * shareFile. The WeChat and Weibo buttons read that field at click time, so they send whatever
     * the callback has stored by then.
     */
    private void showShareMenu() {
        final BFriendDetailBean.DataBean data = mDetailBean.getData();
        final String groupName = mDetailBean.getData().getGroup_notice_info().getName();//群公告
        shareHelper.getShareFile(mDetailBean.getData().getPictures(), data.getAvatar(), file -> shareFile = file);//获取分享的文件对象

        //分享内容, 调用此方法将群动态的内容设置到要分享的内容上
        content = data.getContent();
        if (TextUtils.isEmpty(content)) {
            content = getString(R.string.share_group_notice);
        }
        LogUtils.i("ShareHelper", "======0======" + content);
        shareHelper.setShareContent(content, groupName);

        String shareTitle = String.format("邀请你加入%s", groupName);
        List<String> pictures = mDetailBean.getData().getPictures();
        // Preview image is the first notice picture if there is one, otherwise the group head;
        // e.g. with pictures [a, b], mMapUrl becomes a.
        mMapUrl = mDetailBean.getData().getGroup_notice_info().getHead();
        if (pictures != null && pictures.size() > 0) {
            mMapUrl = pictures.get(0);
        }
        shareHongBaoWindow = new ShareHongBaoWindow(getBaseContext(), ShareHongBaoWindow.TYPE.TYPE_NO,
                (view) -> {
                    // The popup closes on any tap, before the chosen channel runs.
                    shareHongBaoWindow.dismiss();
                    switch (view.getId()) {
                        case R.id.ll_share_weixin:
                            //群聊里面的分享到朋友
                            shareHelper.sendMessageToWechat(shareFile, shareTitle, data.getId(), "", "7", "1");
                            break;
                        case R.id.ll_share_weibo:
                            shareHelper.sendMessageToWeibo(data.getId(), "", shareTitle, shareFile);
                            break;
                        case R.id.rl_share_quan:
                            shareHelper.sendMessageToWechatFriends(shareTitle, data.getId(), "7", "2");
                            break;
                        case R.id.ll_share_qq:
                            // A null parameter set is treated as QQ not being installed: a
                            // snackbar is shown and nothing is shared. Otherwise the parameters
                            // are built again and passed to shareToQQ.
                            if (shareHelper.sendMessageToQQZoneII(shareTitle, data.getId(), "") == null) {
                                showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                                return;
                            }
                            shareHelper.mTencent.shareToQQ(this, shareHelper.sendMessageToQQZoneII(shareTitle, data.getId(), ""), shareHelper.QQShareListener);
                            break;
                        case R.id.ll_share_zone:
                            if (shareHelper.sendMessageToQQII(shareTitle, data.getId(), "") == null) {
                                showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                                return;
                            }
                            shareHelper.mTencent.shareToQQ(this, shareHelper.sendMessageToQQII(shareTitle, data.getId(), ""), shareHelper.QQShareListener);
                            break;
                        case R.id.ll_share_renren: //邀约群
                            // In-app invites need a logged-in IM session; without one a prompt is
                            // shown over root and the share is dropped.
                            if (!LoginImManager.getInstance().isLoginSuccess()) {
                                ViewUtils.showLogoFF(this, root);
                                return;
                            }
                            shareHelper.sendMessageToYaoYueGroup(4, moments_id, groupName, "note", mMapUrl, shareTitle, content);
                            break;
                        case R.id.ll_share_yaoyue://邀约朋友
                            if (!LoginImManager.getInstance().isLoginSuccess()) {
                                ViewUtils.showLogoFF(this, root);
                                return;
                            }
                            shareHelper.sendMessageToYaoYueFriend(4, data.getId(), groupName, mMapUrl, shareTitle, content);
                            break;
                    }
                });
        shareHongBaoWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Preview image URL chosen in showShareMenu and sent with both in-app invites.
     */
    private String mMapUrl;
    private ShareHongBaoWindow shareHongBaoWindow;//分享的菜单

    /**
     * Last share text; starts empty and is overwritten each time the menu opens.
     */
    private String content = "";


    @Override
    protected int getContentViewID() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public int getLoaderID() {
        return 25;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helper must exist before initEvent, which installs share listeners on it, so it is
        // set up ahead of super.onCreate.
        shareHelper = ShareHelper.getShareHelper();
        shareHelper.registerShare(this, savedInstanceState, 8);//在onCreate()里面初始化一下
        shareHelper.setShareType("note");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntents() {
        // group_id comes from the passed group bean first and is replaced by a non-empty
        // "group_id" extra. E.g. bean id "10" with extra "12" gives "12", while an empty extra
        // keeps "10". The notice reply later overwrites it again.
        Intent intent = getIntent();
        moments_id = intent.getStringExtra("moments_id");
        mGroupData = (CrateFlockGroupBean) intent.getSerializableExtra("groupData");
        if (null != mGroupData) {
            group_id = mGroupData.getData().getId();
        }
        String groupid = intent.getStringExtra("group_id");
        if (!TextUtils.isEmpty(groupid))
            group_id = groupid;
    }

    @Override
    protected void initEvent() {
        iv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit rule as onBackPressed: result 101 is set only after an edit has
                // reloaded the notice.
                if (isUpdateData) {
                    setResult(101, new Intent());
                }
                finish();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 2 marks the coming reply as a delete result, which showMessage answers by
                // finishing with 101.
                mNoticeDetailApi.setFlag(2);
                mNoticeDetailApi.setMoments_id(moments_id).setGroup_id(group_id);
                mPresenter.onStart();
            }
        });
        iv_issue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NoticeDetailActivity.this, IssueGroupNoticeActivity.class);
                LogUtils.i("notice info : " + mDetailBean.getData().getGroup_notice_info().toString());
                // The edit screen gets the notice's group id and the whole detail bean. It is
                // started for a result so onActivityResult can reload on return.
                intent.putExtra("group_id", mDetailBean.getData().getGroup_notice_info().getId());
                intent.putExtra(Constant.RESULT, mDetailBean);
                startActivityForResult(intent, 101);
            }
        });
        gr_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent(NoticeDetailActivity.this,
                        PreviewActivity.class);
                final ArrayList<String> strings = new ArrayList<>();
                // Observable.from emits each picture synchronously into the list, so the list is
                // complete before the extras are set; the preview opens at the tapped position.
                Observable.from(mDetailBean.getData().getPictures()).subscribe(strings::add);
                intent.putExtra("images", strings);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        // The action follows isGroupMember: true opens the group page for group_id, false opens
        // the share menu.
        btn_yaoyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGroupMember) {
                    Intent intent = new Intent(getBaseContext(), GroupDataActivity.class);
                    intent.putExtra("group_id", group_id);
                    startActivity(intent);
                } else {
                    showShareMenu();
                }
            }
        });


        // Both share callback paths only report success or failure in a snackbar over root.
        shareHelper.setOnShareListener(new ShareHelper.OnShareListener() {
            @Override
            public void onShareSuccess(String platform) {
                SnackbarUtils.defaultShow(root, getString(R.string.share_success));
            }

            @Override
            public void onShareError(String platform) {
                SnackbarUtils.defaultShow(root, getString(R.string.share_error));
            }
        });

        shareHelper.setWxShareListener(new ShareHelper.OnWxShareListener() {
            @Override
            public void onShareWxSuccess(String platform) {
                SnackbarUtils.defaultShow(root, getString(R.string.share_success));
            }

            @Override
            public void onShareError() {
                SnackbarUtils.defaultShow(root, getString(R.string.share_error));
            }
        });

        iv_long_checked.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mGroupData == null) {
                    Intent intent = new Intent(NoticeDetailActivity.this, GroupDataActivity.class);
                    intent.putExtra("group_id", mDetailBean.getData().getGroup_notice_info().getId());
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                // Returning false leaves the long press unconsumed. Without groupData the group
                // page opens first; this screen closes in both cases.
                return false;
            }
        });
        rl_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String audioUrl = mDetailBean.getData().getAudio();
                // Only a URL containing "http" is played. The frame animation runs until playback
                // completes, then the player is released and the animation rests on frame 2.
                if (!TextUtils.isEmpty(audioUrl) && audioUrl.contains("http")) {
                    iv_audio.setBackgroundResource(R.drawable.him_play);
                    final AnimationDrawable animationDrawable = (AnimationDrawable) iv_audio.getBackground();
                    animationDrawable.start();
                    MediaManager.playSound(NoticeDetailActivity.this, Uri.parse(mDetailBean.getData().getAudio()), new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            MediaManager.release();
                            animationDrawable.stop();
                            animationDrawable.selectDrawable(2);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showMessage(String str) {
        // The reply is routed by the flag set before the request: 2 finishes the screen, 3 is the
        // group bean, and any other value is the notice detail.
        if (mNoticeDetailApi.getFlag() == 2) {
            setIntent();
        } else if (mNoticeDetailApi.getFlag() == 3) {
            mGroupData = mGson.fromJson(str, CrateFlockGroupBean.class);
            setAdapters();
        } else {
            mDetailBean = mGson.fromJson(str, BFriendDetailBean.class);
            // group_id is taken from the notice itself, replacing any value from the Intent.
            group_id = mDetailBean.getData().getGroup_notice_info().getId();
            if (mGroupData == null) {
                // Without group data a second request is chained. Its reply arrives here with flag
                // 3 and only then calls setAdapters, so the page is drawn after both beans exist.
                // The flag stays at 3 until another action sets it.
                mNoticeDetailApi.setFlag(3);
                mNoticeDetailApi.setShowProgress(true);
                mNoticeDetailApi.setGroup_id(group_id);
                mPresenter.onStart();
            } else {
                setAdapters();
            }
        }
    }

    @Override
    public void showErrorMessage(String str) {
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter> loader,
                               SimplePresenter data) {
        // The loader hands back the presenter, which is attached to this view before the API is
        // given to it and the first detail request starts. No flag is set here; showMessage treats
        // any flag other than 2 and 3 as a detail reply.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mNoticeDetailApi = new GroupNoticeDetailApi();
        mNoticeDetailApi.setShowProgress(true).setRxAppCompatActivity(this);
        mNoticeDetailApi.setMoments_id(moments_id);
        mPresenter.setApi(mNoticeDetailApi);
        mPresenter.onStart();
    }

    @Override
    protected void setAdapters() {
        final BFriendDetailBean.DataBean data = mDetailBean.getData();
        setUserData(data);
        tv_content.setText(data.getContent());
        if (data.getPictures() != null) {
            // Column count is the picture count capped at 3; e.g. 5 pictures give 3 columns and 2
            // give 2. The grid is then sized for that count.
            int lenght = data.getPictures().size();
            lenght = lenght >= 3 ? 3 : lenght;
            gr_image.setAdapter(new MoreImageAdapter(data.getPictures(),
                    this));
            gr_image.setNumColumns(lenght);
            ViewUtils.setGridViewWidthAndHeight(lenght, gr_image);
        }
        final String role = data.getRole();
        // Role decides the controls: "-1" sets isGroupMember and the join label, while "0" or "1"
        // shows the delete and edit icons.
        isGroupMember = TextUtils.equals("-1", role);
        btn_yaoyue.setText(isGroupMember ? getString(R.string.add_join) : getString(R.string.invite));
        String groupHeadUrl = mDetailBean.getData().getGroup_notice_info().getHead();
        final int HEIGHT = 60;
        //绘制群二维码
        Glide.with(this).load(groupHeadUrl).asBitmap().override(HEIGHT, HEIGHT).centerCrop().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                createQrCode(resource);
            }
        });
        ViewUtils.visibility(TextUtils.equals("0", role) || TextUtils.equals("1", role), iv_delete, iv_issue);
        ViewUtils.visibility(!TextUtils.isEmpty(data.getContent()), tv_content);
        // The grid stays visible whenever the picture list is non-null.
        ViewUtils.visibility(data.getPictures() != null && data.getPictures().size() >= 0, gr_image);
        ViewUtils.visibility(false, cb_header_money, iv_header_qrcode);
    }

    /**
     * create qr_code
     */
    private void createQrCode(Bitmap mGroupHedaBitmap) {
        // Encodes Constant.QRCODE_URL followed by "#groupEdit!id=" and group_id; e.g. id "88" ends
        // in "#groupEdit!id=88". The code is drawn at 276 dp in black with the group head as its
        // center logo. group_id is read when the bitmap arrives, after showMessage has set it from
        // the notice.
        Bitmap bitmap = QRCodeEncoder.syncEncodeQRCode(
                Constant.QRCODE_URL + "#groupEdit!id=" + group_id,
                DensityUtils.dip2px(this, 276),
                getResources()
                        .getColor(
                                android.R.color.black),
                mGroupHedaBitmap);
        iv_group_qrcode.setImageBitmap(bitmap);
    }

    /**
     * 设置页面上面用户数据
     */
    private void setUserData(BFriendDetailBean.DataBean data) {
        Glide.with(this).load(data.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(iv_header_photo);
        tv_header_name.setText(data.getNickname());
        tv_header_company.setText(data.getCompany());
        tv_header_position.setText(data.getPosition());
        ViewUtils.visibility(!TextUtils.isEmpty(data.getPosition()), view_header_divider);
        tv_header_role.setText(data.getTag_identity_name());//标签
        tv_header_effect.setText(getString(R.string.testEffect) + data.getInfluence());
        // Progress arrives as a decimal string and is truncated to an int; e.g. "67.8" shows 67.
        pg_header_rank.setProgress((int) Double.parseDouble(data.getIntegrity_progress()));
        tv_header_rank.setText("LV" + data.getIntegrity_level());
        if (!TextUtils.isEmpty(data.getAudio())) {
            tv_audio_time.setText(AudioUtils.getTimeStr(data.getAudio()));
        }
        if (!TextUtils.isEmpty(data.getMobile())) {
            tv_header_mobile_detail.setText(data.getMobile());
        }
        // Three cases: no address with a "未知" distance hides the whole address row; no address
        // otherwise shows only the distance; an address with a "未知" distance hides the distance
        // parts.
        String distance = FormatTimeUtil.formatDistance("" + data.getDistance());
        if (TextUtils.isEmpty(data.getAddress()) && TextUtils.equals("未知", distance)) {
            ll_address_contain.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(data.getAddress())) {
            ViewUtils.visibility(false, view_header_divider3, tv_header_area_detail);
            tv_header_location.setText(distance);
        } else {
            tv_header_area_detail.setText(data.getAddress());
            if (TextUtils.equals("未知", distance)) {
                ViewUtils.visibility(false, view_header_divider3, tv_header_location, iv_header_address);
            }
        }

        ViewUtils.visibility(false, iv_header_qrcode, cb_header_money);
        ViewUtils.visibility(!TextUtils.isEmpty(data.getContent()), tv_content);
        ViewUtils.visibility(!TextUtils.isEmpty(data.getAudio()), rl_audio);
    }


    /**
     * Group id sent with delete and group requests and encoded in the QR code; its final value
     * comes from the notice reply.
     */
    private String group_id;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so any child returning 101 triggers a reload of the
        // notice with flag 1 and marks the page as changed.
        switch (resultCode) {
            case 101:
                mNoticeDetailApi.setMoments_id(moments_id).setCookieNetWorkTime(2).setFlag(1);
                mPresenter.onStart();
                isUpdateData = true;
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any voice playback and releases the share helper when the screen goes away.
        MediaManager.release();
        shareHelper.onDestroy();
    }

    /**
     * Finishes with result 101 after a delete, so the caller can drop the notice.
     */
    public void setIntent() {
        Intent intent = new Intent();
        setResult(101, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isUpdateData) {
            // The result is set before super.onBackPressed so it is in place when the activity
            // finishes.
            setResult(101, new Intent());
        }
        super.onBackPressed();
        finish();
    }
}
