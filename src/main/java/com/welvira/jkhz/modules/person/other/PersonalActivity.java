/*
 * Shows a user's profile screen and keeps it in step with edits made on other screens. getIntents
 * reads the toolbar name and the cached login JSON, and setLogic either renders that cache at once
 * or asks the server for it first. A single PersonalEditApi object is reused for two requests, and
 * its flag tells onNext whether a reply is user data (flag 2) or the advantages, needs and
 * pictures data (flag 4). Edit screens report back through an RxBus subscription or through
 * onActivityResult. Both paths either re-render from new JSON or fire the flag-4 request again.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.PreviewActivity;
import com.welvira.jkhz.comm.bean.UserBean;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.person.api.PersonalEditApi;
import com.welvira.jkhz.modules.person.bean.PersonBusinessBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PersonalActivity extends AbsBaseActivity implements View.OnClickListener, HttpOnNextListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.iv_header_photo)
    RoundImageView iv_header_photo;
    @BindView(R.id.view_header_certification)
    View view_header_certification;
    @BindView(R.id.iv_header_qrcode)
    ImageView iv_header_qrcode;
    @BindView(R.id.cb_header_money)
    CheckBoxWithLeftIcon cb_header_money;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.tv_header_company)
    TextView tv_header_company;
    @BindView(R.id.view_header_divider)
    View view_header_divider;
    @BindView(R.id.tv_header_position)
    TextView tv_header_position;
    @BindView(R.id.tv_header_role)
    TextView tv_header_role;
    @BindView(R.id.tv_header_effect)
    TextView tv_header_effect;
    @BindView(R.id.pg_header_rank)
    ContentLoadingProgressBar pg_header_rank;
    @BindView(R.id.tv_header_rank)
    TextView tv_header_rank;
    @BindView(R.id.tv_header_mobile_detail)
    TextView tv_header_mobile_detail;
    @BindView(R.id.tv_header_area_detail)
    TextView tv_header_area_detail;
    @BindView(R.id.tv_header_location)
    TextView tv_header_location;
    @BindView(R.id.view_header_divider3)
    View view_header_divider3;
    @BindView(R.id.iv_header_edit)
    ImageView iv_header_edit;
    //联谊圈图标
    @BindView(R.id.iv_invite_all)
    ImageView iv_invite_all;
    //联谊圈
    @BindView(R.id.fl_change_advantage)
    FlexboxLayout fl_change_advantage;
    @BindView(R.id.fl_change_demand)
    FlexboxLayout fl_change_demand;
    //认识我
    @BindView(R.id.iv_self_personal_edit)
    ImageView iv_self_personal_edit;
    @BindView(R.id.tv_self_personal_content)
    TextView tv_self_personal_content;
    //我的企业
    @BindView(R.id.iv_self_company_edit)
    ImageView iv_self_company_edit;
    @BindView(R.id.tv_self_company_content)
    TextView tv_self_company_content;
    //商圈图片
    @BindView(R.id.gv_business_image)
    YaoYueGridView gv_business_image;
    @BindView(R.id.rl_image_edit_person)
    RelativeLayout rl_image_edit_person;

    //api
    private PersonalEditApi mApi;
    private HttpManager mHttpManager;
    //适配器
    private CommonLvAdapter<String> mImageAdapter;
    //传递过来的数据
    private String mUserId = "";
    private String mUserName = "";
    private String mUserJson = "";
    private String mPersonalIntro = "";
    private String mBusinessIntro = "";

    /**
     * Declared as an ArrayList, so the casts to ArrayList in the preview and image-edit intents
     * hold. The adapter is built on this same list object, so it is only ever cleared and
     * refilled, never reassigned.
     */
    private List<String> mPictures = new ArrayList<>();
    /**
     * Request code that onActivityResult matches to tell the image-edit screen's result from any
     * other.
     */
    private final static int CHANGE_IMAGE_CODE = 100;
    private Subscription mRxSubscription;

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        // Both extras come from the launching intent. A missing nickName leaves mUserName null,
        // and setLogic then falls back to the default title.
        mUserId = getIntent().getStringExtra("whos");
        mUserName = getIntent().getStringExtra("nickName");
        // Reads the cached user JSON stored under the same key that the RxBus handler writes to.
        // An empty value here makes setLogic fetch the data from the server instead of rendering
        // it.
        mUserJson = YaoyueManager.getInstance().queryEntry(Constant.URL_FIXTURE + "login").getJson();
    }

    @Override
    protected void setLogic() {
        // The api and manager must exist before the RxBus handler or onNext can run, since both
        // call through them.
        mApi = new PersonalEditApi();
        mHttpManager = new HttpManager(this, this);

        if (TextUtils.isEmpty(mUserName)) {
            toolbar.setText("个人资料");
        } else {
            toolbar.setText(mUserName);
        }

        // With no cached JSON, the first request is flag 2 with a progress indicator, and onNext
        // then chains the flag-4 request. With a cache, the header is drawn at once and only the
        // flag-4 request is sent, without progress.
        if (TextUtils.isEmpty(mUserJson)) {
            mApi.setShowProgress(true);
            mApi.setFlag(2);
        } else {
            //即时更新
            setAdapters();
            mApi.setShowProgress(false);
            mApi.setFlag(4);
        }
        mHttpManager.doHttpActivityDealWithNo(mApi);

        // The subscription is kept so that onDestroy can unsubscribe. Otherwise bus messages would
        // keep reaching this activity and its views after it is gone. Delivery is moved to the
        // main thread because the handler touches views.
        mRxSubscription = RxBus.getDefault()
                .toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        // Only messages with code 200 are acted on. Any other code is ignored.
                        if (200 == message.getCode()) {

                            // These two senders carry the full updated user JSON in the first
                            // params. It is rendered right away and then written back to the
                            // cache, so a later opening of this screen starts from the new data.
                            if (TextUtils.equals("EditActivity", message.getObject().toString()) || TextUtils.equals("PersonalIntroActivity", message.getObject().toString())) {
                                mUserJson = message.getFirstParams();
                                setAdapters();
                                YaoyueManager.getInstance().saveEntry(new Entry(mUserJson, Constant.URL_FIXTURE + "login"));
                                LogUtils.i(TAG, "======PersonalActivity=====");

                            } else if (TextUtils.equals("PersonalIntroActivity_II", message.getObject().toString())) {

                                // For these senders, only the flag-4 data needs refreshing. The
                                // flag is set before the request because onNext chooses its
                                // parsing by the flag value at reply time.
                                mApi.setFlag(4);
                                mHttpManager.doHttpActivityDealWithNo(mApi);

                            } else if (TextUtils.equals("ChangeActivity", message.getObject().toString())) {

                                mApi.setFlag(4);
                                mHttpManager.doHttpActivityDealWithNo(mApi);

                            }
                        }
                    }
                });
        // Runs after the requests are started but before any reply reaches onNext on the main
        // thread. This means mImageAdapter exists by the time setAdvAndNeed notifies it.
        setImageAdapter();

    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(PersonalActivity.this);
            }
        });

        iv_header_qrcode.setOnClickListener(this);
        iv_header_edit.setOnClickListener(this);
        iv_invite_all.setOnClickListener(this);
        iv_self_personal_edit.setOnClickListener(this);
        iv_self_company_edit.setOnClickListener(this);
        rl_image_edit_person.setOnClickListener(this);
        // Opens the preview screen on the full picture list, starting at the tapped position.
        gv_business_image.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(PersonalActivity.this, PreviewActivity.class);
                intent.putStringArrayListExtra("images", (ArrayList<String>) mPictures);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setAdapters() {
        //解析用户信息
        UserBean userBean = JSONObject.parseObject(mUserJson, UserBean.class);
        UserBean.DataBean data = userBean.getData();
        mPersonalIntro = data.getIntro();

        // The avatar URL itself is the cache signature, so a new avatar URL bypasses the cached
        // bitmap of the old one. The decode is limited to 50dp square.
        Glide.with(PersonalActivity.this)
                .load(BitmapUtils.getThumbnail(data.getAvatar())).asBitmap()
                .signature(new StringSignature(data.getAvatar()))
                .override(DensityUtils.dip2px(PersonalActivity.this, 50), DensityUtils.dip2px(PersonalActivity.this, 50))
                .placeholder(R.drawable.default_icon_bg)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (null != PersonalActivity.this.iv_header_edit && null != resource) {
                            iv_header_photo.setImageBitmap(resource);
                        }
                    }
                });
        if (null != view_header_certification) {
            // The certification badge is visible only when verify_status equals 2. Any other value
            // hides it.
            view_header_certification.setVisibility(2 == data.getVerify_status() ? View.VISIBLE : View.GONE);
        }
        if (!TextUtils.isEmpty(data.getNickname())) {
            tv_header_name.setText(data.getNickname());
        }
        // The divider between company and position is shown with the company. The position check
        // below hides it again when the position is empty, so it appears only when both are
        // present.
        if (TextUtils.isEmpty(data.getCompany())) {
            tv_header_company.setVisibility(View.GONE);
            view_header_divider.setVisibility(View.GONE);
        } else {
            tv_header_company.setVisibility(View.VISIBLE);
            tv_header_company.setText(data.getCompany());
            view_header_divider.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getPosition())) {
            tv_header_position.setVisibility(View.GONE);
            view_header_divider.setVisibility(View.GONE);
        } else {
            tv_header_position.setVisibility(View.VISIBLE);
            tv_header_position.setText(data.getPosition());
        }
        tv_header_role.setText(data.getTag_identity_name());
        tv_header_effect.setText(getString(R.string.testEffect) + data.getInfluence());

        // The progress string is rounded up before being cast to int; for example, "37.2" becomes
        // 38. An empty string gives 0. A non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        double integrityProgress = 0.0;
        if (TextUtils.isEmpty(data.getIntegrity_progress())) {
            integrityProgress = Math.ceil(Double.valueOf("0"));

        } else {
            integrityProgress = Math.ceil(Double.valueOf(data.getIntegrity_progress()));
        }
        pg_header_rank.setProgress((int) integrityProgress);
        tv_header_rank.setText("LV" + data.getIntegrity_level());
        if (!TextUtils.isEmpty(data.getMobile())) {
            tv_header_mobile_detail.setText(data.getMobile());
        }
        String address = data.getAddress();
        if (TextUtils.isEmpty(address)) {
            view_header_divider3.setVisibility(View.GONE);
        } else {
            // Addresses longer than 15 characters are cut to their first 12 plus "...". For
            // example, a 20-character address shows as 15 characters. Addresses of 13 to 15
            // characters are shown whole.
            if (address.length() > 15) {
                address = address.substring(0, 12) + "...";
            }
            tv_header_area_detail.setText(address);
        }
        // When the formatted distance comes back as "未知", the city location is shown instead, if
        // there is one. Otherwise the formatted distance text is shown as is.
        String distance = FormatTimeUtil.formatDistance("" + data.getDisable());
        if (TextUtils.equals("未知", distance)) {
            if (TextUtils.isEmpty(data.getCity_location())) {
                tv_header_location.setText(distance);
            } else {
                tv_header_location.setText(data.getCity_location());
            }
        } else {
            tv_header_location.setText(distance);
        }
        tv_self_personal_content.setText(data.getIntro());


    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_personal;
    }

    /**
     * 适配器
     *
     */

    private void setImageAdapter() {
        // Each grid cell loads the thumbnail for its picture URL, limited to 100dp square. The
        // adapter reads mPictures directly, so refilling that list and calling
        // notifyDataSetChanged is enough to refresh the grid.
        mImageAdapter = new CommonLvAdapter<String>(this, mPictures, R.layout.item_personal_image) {
            @Override
            public void convert(final ViewLvHolder viewHolder, View view, String item, int position) {
                Glide.with(mContext)
                        .load(BitmapUtils.getThumbnail(item))
                        .override(DensityUtils.dip2px(mContext, 100), DensityUtils.dip2px(mContext, 100))
                        .placeholder(R.drawable.default_icon_bg)
                        .into((ImageView) viewHolder.getView(R.id.iv_item_gv_img));
            }
        };
        gv_business_image.setAdapter(mImageAdapter);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String error) {

    }

    /**
     * 设置优势和需求
     *
     */

    private void setAdvAndNeed(PersonBusinessBean.DataBean bean) {
        // Saved so that the company-intro edit screen opens with the current text.
        mBusinessIntro = bean.getBusiness_intro();
        // Both containers are emptied first, so repeated flag-4 replies replace the tags instead
        // of adding to them.
        fl_change_advantage.removeAllViews();
        fl_change_demand.removeAllViews();
        List<String> advantages = bean.getAdvantage();

        View inflate;
        TextView tv;
        if (null != advantages && advantages.size() > 0) {
            // Exactly three tag views are always added when the list is non-empty. With one
            // advantage, slot 1 shows it and slots 2 and 3 stay INVISIBLE, which keeps their
            // space. Items past the third are not shown. An empty or null list adds nothing.
            for (int i = 0; i < 3; i++) {
                inflate = getLayoutInflater().inflate(R.layout.invite_detail_adv, null);
                tv = (TextView) inflate.findViewById(R.id.tv_invite_detail_adv);
                fl_change_advantage.addView(inflate);
                if (i + 1 <= advantages.size()) {
                    tv.setText(advantages.get(i));
                } else {
                    tv.setVisibility(View.INVISIBLE);
                }
            }
        }

        List<String> needs = bean.getNeeds();
        if (null != needs && needs.size() > 0) {
            for (int i = 0; i < 3; i++) {
                inflate = getLayoutInflater().inflate(R.layout.invite_detail_need, null);
                tv = (TextView) inflate.findViewById(R.id.tv_invite_detail_need);
                fl_change_demand.addView(inflate);
                if (i + 1 <= needs.size()) {
                    tv.setText(needs.get(i));
                } else {
                    tv.setVisibility(View.INVISIBLE);
                }
            }
        }
        tv_self_company_content.setText(bean.getBusiness_intro());

        // The picture list is replaced only when the reply has pictures. An empty or null list
        // leaves the current pictures on screen.
        if (null != bean.getPictures() && bean.getPictures().size() > 0) {
            mPictures.clear();
            mPictures.addAll(bean.getPictures());
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_header_qrcode://二维码查看
                Intent intent1 = new Intent(PersonalActivity.this, QRCodeActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_header_edit://编辑个人信息
                Intent intent2 = new Intent(PersonalActivity.this, EditActivity.class);
                // The edit screen gets the raw user JSON. Its result returns through the RxBus
                // "EditActivity" message, not through an activity result.
                intent2.putExtra("web_url", mUserJson);
                startActivity(intent2);
                break;
            case R.id.iv_invite_all://编辑邀请友约

                Intent intent3 = new Intent(PersonalActivity.this, ChangeActivity.class);
                startActivity(intent3);
                break;
            case R.id.iv_self_company_edit://编辑里面信息
                Intent intent4 = new Intent(PersonalActivity.this, PersonalIntroActivity.class);
                // FLAG 1 and the business intro select the company-intro mode. The personal-intro
                // case below sends no FLAG and passes the personal intro instead.
                intent4.putExtra("FLAG", 1);
                intent4.putExtra("web_url", mBusinessIntro);
                startActivity(intent4);
                break;
            case R.id.rl_image_edit_person:
                Intent intent5 = new Intent(PersonalActivity.this, BusinessImageActivity.class);
                intent5.putStringArrayListExtra("web_url", (ArrayList<String>) mPictures);
                // Opened for a result so that onActivityResult can replace the grid with the
                // edited picture list.
                startActivityForResult(intent5, CHANGE_IMAGE_CODE);
                break;
            case R.id.iv_self_personal_edit://编辑认识我
                Intent intent6 = new Intent(PersonalActivity.this, PersonalIntroActivity.class);
                intent6.putExtra("web_url", mPersonalIntro);
                startActivity(intent6);
                break;

        }


    }

    @Override
    public void onNext(String result, String method) {
        // The flag still holds the value set before the request, which is how the same callback
        // tells the two replies apart. After the user data is applied, the flag is switched to 4
        // and the second request is sent, making the two loads run in order.
        if (2 == mApi.getFlag()) {
            //基本信息
            mUserJson = result;
            setAdapters();
            mApi.setFlag(4);
            mApi.setShowProgress(false);
            mHttpManager.doHttpActivityDealWithNo(mApi);
        } else if (4 == mApi.getFlag()) {
            //商圈需求
            setAdvAndNeed(JSONObject.parseObject(result, PersonBusinessBean.class).getData());
        }
    }

    @Override
    public void onError(Object error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CHANGE_IMAGE_CODE == requestCode) {
            // Only a RESULT_OK with data replaces the pictures. A cancelled screen keeps the
            // current list.
            if (resultCode == BusinessImageActivity.RESULT_OK && null != data) {
                mPictures.clear();
                mPictures.addAll(data.getStringArrayListExtra("web_url"));
                mImageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The unsubscribe runs before super.onDestroy, so no bus message can reach the handler
        // during teardown.
        if (null != mRxSubscription && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
