/*
 * Lets the user choose between two group kinds and then sends the create request, using the name,
 * image address and member ids received from the previous screen. Tapping a row stores the choice
 * in common and moves the checkmark. The title bar's right button opens a confirmation popup, and
 * this activity is that popup's click listener. Pressing OK sends either the plain create request
 * or the member request, depending on whether user_ids is empty. A success response is parsed into
 * CrateFlockGroupBean, which gives the id for the next screen before this one finishes.
 */
package com.welvira.jkhz.modules.message.group.createflock;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.NextTextView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.popup.HintPopup;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.welvira.jkhz.modules.message.group.group_data.GroupDataActivity;
import com.welvira.jkhz.modules.message.group.groupchat.GroupChatActivity;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.google.gson.Gson;

import rx.Observable;

public class SelectFlockGenreActivity extends BaseActivity
        implements View.OnClickListener {

    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.tv_common_flock)
    NextTextView tv_common_flock;
    @BindView(R.id.tv_alliance_flock)
    NextTextView tv_alliance_flock;
    @BindView(R.id.root)
    LinearLayout root;
    private String mFlockName;
    private String mUploadUrl;
    /**
     * Holds the selected kind: 0 is the common row and 1 is the alliance row. It starts at 0, so
     * confirming without tapping a row sends "0".
     */
    private int common = 0;
    private HintPopup hintPopup;
    private String user_ids;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_select_flock_genre);
        setTabarColor();
    }

    @Override
    public void getIntents() {
        Intent intent = getIntent();
        // The three extras may be absent. Missing name or URL values are sent as null.
        mFlockName = intent.getStringExtra("flockName");
        mUploadUrl = intent.getStringExtra("uploadUrl");
        user_ids = intent.getStringExtra("user_ids");
    }

    @Override
    public void setLogic() {

    }

    @Override
    public void initEvents() {
        goBack(this, title);
        tv_alliance_flock.setOnClickListener((v) ->
                selectFlockCommon(1));

        tv_common_flock.setOnClickListener((v) ->
                selectFlockCommon(0));
        title.setOnRightListener(view -> showAllianceHintWindow(common));
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setAdapters(int requestCode) {

    }

    /**
     * Hides both checkmarks first, then shows only the selected one. A type other than 0 or 1
     * would leave both hidden while common still changes.
     */
    private void selectFlockCommon(int type) {
        this.common = type;
        ImageView common_drawable = tv_common_flock.getRight_drawable();
        ImageView alliance_drawable = tv_alliance_flock.getRight_drawable();
        ViewUtils.visibility(false, common_drawable, alliance_drawable);
        switch (type) {
            case 0:
                common_drawable.setVisibility(View.VISIBLE);
                break;
            case 1:
                alliance_drawable.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * The popup is created only once and then reused. Only its title changes with the type, while
     * the message is the same for both kinds.
     */
    private void showAllianceHintWindow(int type) {
        if (hintPopup == null) {
            hintPopup = new HintPopup(this, root, this);
        }

        String title = type == 0 ? "创建普通群" : "创建联盟群";
        String message = getString(R.string.crate_alliance_flock);

        hintPopup.setHintMessage(title, message);
        hintPopup.show();
    }

    /**
     * Only the popup's OK button sends a request. Any click that reaches here dismisses the popup,
     * which is always non-null here because showAllianceHintWindow created it first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                if (TextUtils.isEmpty(user_ids)) {
                    postCracteFlockData(mUploadUrl, mFlockName, common);
                } else {
                    sendGroupMessage(mUploadUrl, mFlockName, common, user_ids);
                }
                break;
        }
        hintPopup.dismiss();
    }

    /**
     * Same request as the plain path on the previous screen, except the selected common value is
     * sent as type. For example, choosing alliance sends "1". On success it opens
     * GroupDataActivity with type 1.
     */
    private void postCracteFlockData(String head, String name, int type) {
        LogUtils.i("head = " + head + "name= " + name + "type = " + type);
        new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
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
     * On success it opens GroupChatActivity with only the IM group id and group id. No group name
     * is passed here, and no progress indicator is requested.
     */
    private void sendGroupMessage(String mUploadUrl, String mFlockName, int common, String user_ids) {
        new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                LogUtils.i("result:" + result);
                //默认启动聊天页面
                CrateFlockGroupBean flockGroupBean = new Gson().fromJson(result, CrateFlockGroupBean.class);
                Intent intent = new Intent(getBaseContext(), GroupChatActivity.class);
                intent.putExtra("im_group_id", flockGroupBean.getData().getIm_group_id());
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
                return methods.sendGroupMessage("" + common, mFlockName, mUploadUrl, user_ids);
            }
        });
    }
}
