/*
 * Shows one group-invite notification, received in the launching intent under "data", and lets the
 * user accept or decline it. getIntents stores the item in mItemData; every other method reads the
 * group and inviting user through it, so it must be set before setAdapters or any click handler
 * runs. setLogic fills the views through setAdapters(0). Accepting calls agreeInvite with the
 * group id, and declining first opens a WritePopup whose callback calls agreeAddGroupInvite. Both
 * success handlers end in setButtonVisible, which swaps the two buttons for a hint text, while
 * tapping the group block opens GroupDataActivity for that group.
 */
package com.welvira.jkhz.modules.message.group.notification;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.popup.WritePopup;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.message.bean.GroupNotifiactionBean;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.TextViewUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;

import rx.Observable;

public class AddGroupInviteActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.iv_group_head)
    RoundImageView iv_group_head;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.tv_add_mode)
    TextView tv_add_mode;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.add_group_verify)
    TextView add_group_verify;
    @BindView(R.id.tv_hwo_invite)
    TextView tv_hwo_invite;
    @BindView(R.id.tv_consent)
    TextView tv_consent;
    @BindView(R.id.tv_decline)
    TextView tv_decline;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    /**
     * Notification item deserialized from the intent; the group id, name and head image and the
     * inviter's nickname are all read through getExtend().
     */
    private GroupNotifiactionBean.ListBean mItemData;


    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_add_group_invite);
        setTabarColor();
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void getIntents() {
        // Unchecked cast: the extra must have been put as a Serializable
        // GroupNotifiactionBean.ListBean, or this throws; a missing extra leaves mItemData null
        // and later calls fail.
        mItemData = (GroupNotifiactionBean.ListBean) getIntent().getSerializableExtra("data");

    }

    @Override
    public void initEvents() {
        goBack(this,title);
        rl_content.setOnClickListener(v -> {
            Intent intent = new Intent(this, GroupDataActivity.class);
            // GroupDataActivity receives the group id under the "group_id" key.
            intent.putExtra("group_id",mItemData.getExtend().getGroup().getId());
            startActivity(intent);
        });
        tv_decline.setOnClickListener(v -> {
            showPopup();
        });
        tv_consent.setOnClickListener(v -> {
            // The success listener only updates the UI, so a failed request leaves both buttons
            // visible for another try.
            new HttpManager(this, new SimpleHttpOnNextListener() {
                @Override
                public void onNext(String result, String method) {
                    setButtonVisible("已同意加入该群");
                }
            }).doHttpFragmentDealWithNo(
                    new BaseApi() {
                        @Override
                        public Observable getObservable(HttpService methods) {

                            return methods.agreeInvite(mItemData.getExtend().getGroup().getId());
                        }
                    }.setShowProgress(true)
            );
        });
    }

    private void showPopup() {
        // The request is sent only from the popup's callback, so closing the popup without
        // confirming changes nothing.
        WritePopup popup = new WritePopup(this, root, (view, text) -> {
            new HttpManager(this, new SimpleHttpOnNextListener() {
                @Override
                public void onNext(String result, String method) {
                    setButtonVisible("已忽略加入该群");
                }
            }).doHttpFragmentDealWithNo(
                    new BaseApi() {
                        @Override
                        public Observable getObservable(HttpService methods) {

                            return methods.agreeAddGroupInvite(mItemData.getExtend().getGroup().getId());
                        }
                    }
            );
        });
        popup.show();
    }

    @Override
    public void setLogic() {
        setAdapters(0);
    }

    @Override
    public void setAdapters(int flag) {
        tv_group_name.setText(mItemData.getExtend().getGroup().getName());
        Glide.with(this).load(mItemData.getExtend().getGroup().getHead())
                .centerCrop().into(iv_group_head);
        tv_time.setText(FormatTimeUtil.getDistanceSecond(mItemData.getCreated_at()));
        // Puts the inviter's nickname into the invite_persion format string.
        String s = String.format(getString(R.string.invite_persion), mItemData.getExtend().getUser().getNickname());
        tv_hwo_invite.setText(TextViewUtils.setTextColor(s, R.color.colorAccent, 3, s.length(), this));

        tv_hwo_invite.setText(String.format(getString(R.string.invite_persion),
                mItemData.getExtend().getUser().getNickname()));
        tv_hint.setText(mItemData.getContent());
        // Status 0 keeps the buttons; any other value hides the whole button row and shows the
        // notification content as the hint.
        int status = mItemData.getStatus();
        // already handled: show the hint instead of the buttons
        if (status == 0)
            return;
        ViewUtils.visibility(true,tv_hint);
        ViewUtils.visibility(false,ll_button);
    }

    /**
     * Hides only the two buttons, not their ll_button container, then shows the given text in
     * tv_hint.
     */
    public void setButtonVisible(String hint){
        ViewUtils.visibility(false, tv_decline, tv_consent);
        tv_hint.setText(hint);
        tv_hint.setVisibility(View.VISIBLE);
    }
}
