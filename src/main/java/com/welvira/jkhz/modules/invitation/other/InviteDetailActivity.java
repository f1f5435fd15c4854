/*
 * Shows another user's profile card and lets the viewer follow or unfollow, chat with them,
 * preview photos and share the card. Once the Loader delivers the presenter, onLoadFinished points
 * an InviteDetailApi at the user id with flag 0 and starts it. Any cached JSON for that user is
 * also rendered at once. showMessage parses each JSON result into mData, caches it and calls
 * setHeaderData to fill the list header. Flag 1 or 2 reuses the same api and presenter to follow
 * or unfollow, and showSuccess flips isFocused after each success. The list's single body row
 * hosts a two-tab container that switches between a dynamics fragment and an evaluation fragment.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.comm.PreviewActivity;
import com.welvira.jkhz.define.DragContainer;
import com.welvira.jkhz.define.MenuItem;
import com.welvira.jkhz.define.PopupMenu;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ShareHongBaoWindow;
import com.welvira.jkhz.listener.IDragChecker;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnMenuItemClickListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.api.InviteDetailApi;
import com.welvira.jkhz.modules.invitation.bean.InviteDetailBean;
import com.welvira.jkhz.modules.invitation.presenter.InviteDetailPresenter;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ShareHelper;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Implements the loader callbacks that deliver the presenter and both ShareHelper listener
 * interfaces, so share results from the helper come back to the methods near the end of the class.
 */
public class InviteDetailActivity extends AbsBaseActivity<InviteDetailPresenter> implements LoaderManager.LoaderCallbacks<InviteDetailPresenter>, ShareHelper.OnWxShareListener, ShareHelper.OnShareListener {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    private RoundImageView iv_header_photo;//用户头像
    private View view_header_certification;//头像认证图标
    private View view_divider4;
    private View view_divider2;
    private TextView tv_header_name;//用户姓名
    private TextView tv_header_company;//公司名
    private View view_header_divider;//中间分隔线
    private TextView tv_header_position;//用户职位
    private TextView tv_header_role;//用户角色（职业）
    private TextView tv_header_effect;//用户影响力
    private TextView tv_header_hint;//点击跳转
    private FlexboxLayout fl_change_advantage;//资源优势
    private FlexboxLayout fl_change_demand;//需求资源
    private ContentLoadingProgressBar pg_header_rank;//用户完善信息等级提示条
    private TextView tv_header_rank;//用户信息等级
    private TextView tv_header_mobile_detail;//手机号码
    private TextView tv_header_location;//手机所在地
    private TextView tv_header_area_detail;//所在地

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    private List<MenuItem> mMenuItems;
    private LinearLayout ll_address_contain;

    private TextView tv_invite_personal_content;
    private TextView tv_invite_company_content;
    private DragContainer dc_invite_contain;
    private RecyclerView rv_invite_image;
    private RelativeLayout rl_invite_company;
    private RelativeLayout rl_invite_image;
    private LinearLayout ll_invite_person;

    @BindView(R.id.rl_invite_button)
    RelativeLayout rl_invite_button;

    @BindView(R.id.tv_invite_valuate_focus)
    TextView tv_invite_valuate_focus;

    @BindView(R.id.tv_invite_valuate_chat)
    TextView tv_invite_valuate_chat;

    @BindView(R.id.lv_invite_detail)
    ListView lv_invite_detail;

    private TabLayout tab_dynamic_detail;


    private FrameLayout fl_inivte_detail_contain;

    List<Fragment> fragments;
    private InviteDetailApi mApi;
    /**
     * Read once when the activity instance is created; it is compared as a string ("" + id)
     * against mUserId to decide whether the viewer is looking at their own card.
     */
    private int id = SharePrefUtils.getInstance().getId();//当前登录用户id
    private String mUserId = "";//邀约用户id
    private String mUserName = "";//邀约用户名称
    private boolean isSelf;
    private boolean isFocused;//好友是否是关注状态
    private String mUserImageUrl = "";
    private InviteDetailBean.DataBean mData;
    /**
     * Set from the "FLAG" extra; the value 1 makes setHeaderData hide the role, influence, hint
     * and integrity-level rows instead of filling them.
     */
    private int mInviteDetailFlag = 0;//群详情跳转满贯，不显示星级
    private CrateFlockGroupBean mGroupBean;//群详情会跳转带传入该值
    private String mCreate_at;//从点击人列表跳转
    private ShareHongBaoWindow mHongBaoWindow;
    private ShareHelper mShareHelper;//分享工具类
    /**
     * Holds a channel code ("1" to "5") written by mShareListener for the share channel last
     * chosen.
     */
    private String mType = "";//分享类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The share helper is configured before super.onCreate, and later code such as
        // setHeaderData and onDestroy calls mShareHelper without a null check.
        mShareHelper = ShareHelper.getShareHelper();
        mShareHelper.registerShare(this, savedInstanceState, 4);
        mShareHelper.setWxShareListener(this);
        mShareHelper.setOnShareListener(this);
        mShareHelper.setShareType("card");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // This id drives everything user-specific: the api request, the cache key, the fragment
        // arguments, the self check and the share payloads; if the extra is missing it stays null
        // and every self comparison is false.
        mUserId = intent.getStringExtra("whos");
        mUserName = intent.getStringExtra("nickName");
        mInviteDetailFlag = intent.getIntExtra("FLAG", 0);
        mGroupBean = (CrateFlockGroupBean) intent.getSerializableExtra("groupData");
        mCreate_at = intent.getStringExtra("created_at");
        LogUtils.i(TAG, "===72===" + mUserId);
    }

    @Override
    protected void initLoaderManager() {
        // The id 21 is only the loader's key here; onCreateLoader ignores it and always builds the
        // same presenter loader.
        getSupportLoaderManager().initLoader(21, null, this);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_invit_detail;
    }

    @Override
    protected void setLogic() {
        // Inflated with no parent because addHeaderView attaches it; initHeader must run first so
        // every header field is bound before setHeaderData touches it.
        View header = LayoutInflater.from(this).inflate(R.layout.item_invite_detail_header, null);
        initHeader(header);
        lv_invite_detail.addHeaderView(header);
        toolbar.setText(mUserName);
        //检测是不是自己的
        if (TextUtils.equals("" + id, mUserId)) {
            rl_invite_button.setVisibility(View.GONE);
        }
        // Called here, after the header has been added, so the header appears above the single
        // body row.
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(InviteDetailActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View v) {
                showMenu(v);
            }
        });
        tv_invite_valuate_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat needs the IM account from the loaded profile, so taps before the first
                // result (cached or fresh) are ignored.
                if (mData == null) {
                    return;
                }
                Intent intent = new Intent(InviteDetailActivity.this, ChatActivity.class);
                intent.putExtra("from_user", mData.getIm_account());
                intent.putExtra("nickName", mUserName);
                intent.putExtra("whos", mUserId);
                startActivity(intent);

            }
        });
        tv_invite_valuate_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button doubles as a share button: once the user is followed, its label
                // becomes the share text, and a tap then opens the share window instead of sending
                // a request.
                if (TextUtils.equals("分享", tv_invite_valuate_focus.getText().toString())) {
                    mHongBaoWindow = new ShareHongBaoWindow(InviteDetailActivity.this, ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
                    mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
                } else {
                    // Flag 2 asks to unfollow when already following, flag 1 asks to follow; the
                    // presenter reruns the shared api with that flag, and showSuccess reads it
                    // back to relabel the button.
                    if (isFocused) {
                        mApi.setFlag(2);
                    } else {
                        mApi.setFlag(1);
                    }
                    mPresenter.onStart();
                }
            }
        });
        iv_header_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InviteDetailActivity.this, PreviewActivity.class);
                ArrayList<String> photo = new ArrayList<>();
                photo.add(mUserImageUrl);
                intent.putStringArrayListExtra("images", photo);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showMessage(String json) {
        // Every result, fresh or cached, goes through this method, so mData always reflects the
        // last JSON shown.
        InviteDetailBean inviteDetailBean = new Gson().fromJson(json, InviteDetailBean.class);
        mData = inviteDetailBean.getData();
        // The raw JSON is stored under BASE_URL + this class name + mUserId, the same key
        // onLoadFinished reads, so each user's card has its own cache entry.
        YaoyueManager.getInstance().saveEntry(new Entry(json, Constant.BASE_URL + getClass().getName() + mUserId));
        setHeaderData();

    }

    @Override
    public void showErrorMessage(String message) {
        // Only a failed initial load (flag 0) shows the hint view; failed follow/unfollow requests
        // leave the screen unchanged.
        if (mApi.getFlag() == 0) {
            tv_hint.setVisibility(View.VISIBLE);
        }
    }

    public void showSuccess(String message) {
        showSnackbarUtil(message);
        // Toggled without rereading server state, so it relies on each flag 1 or 2 request
        // flipping the follow state exactly once per success.
        isFocused = !isFocused;
        if (1 == mApi.getFlag()) {
            tv_invite_valuate_focus.setText(getString(R.string.share));
        } else if (2 == mApi.getFlag()) {
            tv_invite_valuate_focus.setText(getString(R.string.focused));
        }
    }

    @Override
    public Loader<InviteDetailPresenter> onCreateLoader(int id, Bundle args) {
        // The presenter comes from a Loader so the loader manager owns it; the factory builds a
        // new InviteDetailPresenter tied to this activity.
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new InviteDetailPresenter(InviteDetailActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<InviteDetailPresenter> loader, InviteDetailPresenter data) {
        mPresenter = data;
        mPresenter.onViewAttached(this);
        // A new api object is built on each delivery; flag 0 marks the plain profile fetch that
        // the click handlers later change to 1 or 2.
        mApi = new InviteDetailApi();
        mApi.setId(mUserId);
        mApi.setFlag(0);
        mApi.setRxAppCompatActivity(this);
        mPresenter.setApi(mApi);
        mPresenter.onStart();
        // The cache is read after the request has been started, and a hit is rendered right away
        // through showMessage.
        Entry entry = YaoyueManager.getInstance().queryEntry(Constant.BASE_URL + getClass().getName() + mUserId);
        if (entry != null) {
            showMessage(entry.getJson());
        }
    }

    @Override
    public void onLoaderReset(Loader<InviteDetailPresenter> loader) {
        mPresenter = null;
    }

    private void initHeader(View header) {
        iv_header_photo = (RoundImageView) header.findViewById(R.id.iv_header_photo);
        view_header_certification = header.findViewById(R.id.view_header_certification);
        view_divider4 = header.findViewById(R.id.view_divider4);
        view_divider2 = header.findViewById(R.id.view_divider2);
        tv_header_name = (TextView) header.findViewById(R.id.tv_header_name);
        tv_header_company = (TextView) header.findViewById(R.id.tv_header_company);
        view_header_divider = header.findViewById(R.id.view_header_divider);
        tv_header_position = (TextView) header.findViewById(R.id.tv_header_position);
        tv_header_role = (TextView) header.findViewById(R.id.tv_header_role);
        tv_header_effect = (TextView) header.findViewById(R.id.tv_header_effect);
        tv_header_hint = (TextView) header.findViewById(R.id.tv_header_hint);
        pg_header_rank = (ContentLoadingProgressBar) header.findViewById(R.id.pg_header_rank);
        tv_header_rank = (TextView) header.findViewById(R.id.tv_header_rank);
        tv_header_mobile_detail = (TextView) header.findViewById(R.id.tv_header_mobile_detail);
        ll_address_contain = (LinearLayout) header.findViewById(R.id.ll_address_contain);
        ll_invite_person = (LinearLayout) header.findViewById(R.id.ll_invite_person);
        tv_header_area_detail = (TextView) header.findViewById(R.id.tv_header_area_detail);
        tv_header_location = (TextView) header.findViewById(R.id.tv_header_location);
        tv_invite_personal_content = (TextView) header.findViewById(R.id.tv_invite_personal_content);
        tv_invite_company_content = (TextView) header.findViewById(R.id.tv_invite_company_content);
        dc_invite_contain = (DragContainer) header.findViewById(R.id.dc_invite_contain);
        rv_invite_image = (RecyclerView) header.findViewById(R.id.rv_invite_image);
        rl_invite_company = (RelativeLayout) header.findViewById(R.id.rl_invite_company);
        rl_invite_image = (RelativeLayout) header.findViewById(R.id.rl_invite_image);
        fl_change_advantage = (FlexboxLayout) header.findViewById(R.id.fl_change_advantage);
        fl_change_demand = (FlexboxLayout) header.findViewById(R.id.fl_change_demand);
    }

    @Override
    protected void setAdapters() {
        List<String> data = new ArrayList<>();
        // A single empty string makes the adapter produce exactly one row, which holds the tab bar
        // and the fragment container below the header.
        data.add("");
        lv_invite_detail.setAdapter(new CommonLvAdapter<String>(this, data, R.layout.invitation_detail_bottom) {
            @Override
            public void convert(ViewLvHolder holder, View view, String s, int position) {
                tab_dynamic_detail = holder.getView(R.id.tab_invite_contain);
                fl_inivte_detail_contain = holder.getView(R.id.fl_inivte_detail_contain);
                // convert can run again when the row is rebound, so the fragments == null guard
                // lets initial add the tabs and fragments only once, although the view fields are
                // reassigned on each bind.
                if (fragments == null) {
                    initial();
                }
            }
        });
    }

    private void initial() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Tab titles switch between first-person and third-person labels depending on whether
        // mUserId is the logged-in user's id.
        if (TextUtils.equals(mUserId, "" + SharePrefUtils.getInstance().getId())) {
            titles.add("我的动态");
            titles.add("我的评价");
        } else {
            titles.add("TA的动态");
            titles.add("TA的评价");
        }
        HisDynamicFragment hisDynamicFragment = HisDynamicFragment.newInstance("HisDynamicFragment");
        HisEvaluateFragment hisEvaluateFragment = HisEvaluateFragment.newInstance("HisEvaluateFragment");
        // One Bundle carrying "whos" is given to both fragments, so both load data for the same
        // user.
        Bundle bundle = new Bundle();
        bundle.putString("whos", mUserId);
        hisDynamicFragment.setArguments(bundle);
        hisEvaluateFragment.setArguments(bundle);
        fragments.add(hisDynamicFragment);
        fragments.add(hisEvaluateFragment);

        tab_dynamic_detail.addTab(tab_dynamic_detail.newTab().setText(titles.get(0)));
        tab_dynamic_detail.addTab(tab_dynamic_detail.newTab().setText(titles.get(1)));
        // Both fragments are added to the same container in one transaction, with the dynamics
        // fragment shown and the evaluation fragment hidden, matching tab 0 being selected first.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_inivte_detail_contain, hisDynamicFragment, "HISDYNAMICFRAGMENT").add(R.id.fl_inivte_detail_contain, hisEvaluateFragment, "HISEVALUATEFRAGMENT").show(hisDynamicFragment).hide(hisEvaluateFragment).commit();
        tab_dynamic_detail.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showOrHide(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        DensityUtils.setMargin(this, tab_dynamic_detail);
    }

    private void showOrHide(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The bound of 2 matches the two fragments and two tabs built in initial; tab position 1,
        // for example, hides fragment 0 and shows fragment 1.
        for (int i = 0; i < 2; i++) {
            if (position == i) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commit();
    }


    private void setHeaderData() {
        // Avatar URL and name are copied into fields because the photo preview, share window and
        // share title read them later; this method assumes showMessage has just set mData.
        mUserImageUrl = mData.getAvatar();
        mUserName = mData.getNickname();
        // Loads a thumbnail of the avatar scaled to 50dp by 50dp, with a placeholder until it
        // arrives.
        Glide.with(this).load(BitmapUtils.getThumbnail(mUserImageUrl)).override(DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50)).placeholder(R.drawable.default_icon_bg).into(iv_header_photo);
        toolbar.setText(mData.getNickname());
        //分享头像
        mShareHelper.getShareFile(mUserImageUrl);
        //认证标识
        view_header_certification.setVisibility(TextUtils.equals("2", mData.getVerify_status()) ? View.VISIBLE : View.GONE);
        // The follow state comes from the server field is_my_friend, where 1 means followed; any
        // other value counts as not followed.
        isFocused = mData.getIs_my_friend() == 1;
        tv_header_name.setText(mData.getNickname());
        tv_header_position.setText(mData.getPosition());
        // With no company, both the company text and the divider are hidden; with a company, the
        // divider appears only when a position is also present, so "Company | Position" never
        // shows a dangling separator.
        if (TextUtils.isEmpty(mData.getCompany())) {
            view_header_divider.setVisibility(View.GONE);
            tv_header_company.setVisibility(View.GONE);
        } else {
            tv_header_company.setVisibility(View.VISIBLE);
            tv_header_company.setText(mData.getCompany());
            if (!TextUtils.isEmpty(mData.getPosition())) {
                view_header_divider.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(mData.getMobile())) {
            tv_header_mobile_detail.setText(mData.getMobile());
        }
        // Flag 1 hides the rating rows and always sets the mobile text; any other flag fills role,
        // influence and level and sets the mobile text only when it is non-empty.
        if (mInviteDetailFlag != 1) {
            tv_header_role.setText(mData.getTag_identity_name());
            tv_header_effect.setText(getString(R.string.testEffect) + mData.getInfluence());
            // The progress string is parsed and rounded up, so "45.2" becomes 46 and an empty
            // value becomes 0.
            double rank = Math.ceil(Double.valueOf(TextUtils.isEmpty(mData.getIntegrity_progress()) ? "0" : mData.getIntegrity_progress()));
            pg_header_rank.setProgress((int) rank);
            tv_header_rank.setText("LV" + mData.getIntegrity_level());

        } else {
            tv_header_mobile_detail.setText(mData.getMobile());
            ViewUtils.visibility(false, tv_header_role, tv_header_effect, tv_header_hint, pg_header_rank, tv_header_rank);
        }

        String area_detail = mData.getAddress();
        // Addresses longer than 15 characters are cut to their first 12 plus "...", so a
        // 20-character address shows as 15 characters; a null or empty address shows the unknown
        // label.
        if (area_detail != null && area_detail.length() > 15) {
            area_detail = area_detail.substring(0, 12) + "...";
        }
        tv_header_area_detail.setText(TextUtils.isEmpty(area_detail) ? "未知" : area_detail);
        String location = FormatTimeUtil.formatDistance(String.valueOf(mData.getDistance()));
        // When the formatted distance comes back as the unknown label, the city name is shown
        // instead if one exists; otherwise the unknown label stays.
        if (TextUtils.equals("未知", location)) {
            if (TextUtils.isEmpty(mData.getCity_name())) {
                tv_header_location.setText(location);
            } else {
                tv_header_location.setText(mData.getCity_name());
            }
        } else {
            tv_header_location.setText(location);
        }

        List<String> advantage = mData.getAdvantage();
        fl_change_advantage.removeAllViews();

        if (advantage != null && advantage.size() > 0) {
            // Exactly three tag slots are always inflated when the list is non-empty; slots past
            // the list size become INVISIBLE so they keep their space. With one advantage, slot 0
            // shows it and slots 1 and 2 are blank; extra items beyond three are not shown.
            for (int i = 0; i < 3; i++) {
                View advantageView = getLayoutInflater().inflate(R.layout.invite_detail_adv, null);
                TextView advance = (TextView) advantageView.findViewById(R.id.tv_invite_detail_adv);
                fl_change_advantage.addView(advantageView);
                if (i + 1 <= advantage.size()) {
                    advance.setText(advantage.get(i));
                } else {
                    advance.setVisibility(View.INVISIBLE);
                }
            }
        }
        List<String> needs = mData.getNeeds();
        fl_change_demand.removeAllViews();
        if (needs != null && needs.size() > 0) {
            // Same three-slot rule as advantages: a null or empty needs list leaves the container
            // empty after removeAllViews.
            for (int i = 0; i < 3; i++) {
                View needView = getLayoutInflater().inflate(R.layout.invite_detail_need, null);
                TextView need = (TextView) needView.findViewById(R.id.tv_invite_detail_need);
                fl_change_demand.addView(needView);
                if (i + 1 <= needs.size()) {
                    need.setText(needs.get(i));
                } else {
                    need.setVisibility(View.INVISIBLE);
                }
            }
        }
        // An empty business intro hides the personal block and divider4; otherwise only the text
        // is set.
        if (TextUtils.isEmpty(mData.getBusiness_intro())) {
            view_divider4.setVisibility(View.GONE);
            ll_invite_person.setVisibility(View.GONE);
        } else {
            tv_invite_personal_content.setText(mData.getBusiness_intro());
        }
        // When the company intro is empty, divider4's visibility is set again from the business
        // intro, so it ends up shown only if that intro has text.
        if (TextUtils.isEmpty(mData.getCompany_intro())) {
            view_divider4.setVisibility(TextUtils.isEmpty(mData.getBusiness_intro()) ? View.GONE : View.VISIBLE);
            rl_invite_company.setVisibility(View.GONE);
        } else {
            tv_invite_company_content.setText(mData.getCompany_intro());
        }
        // A horizontal layout manager is set on every call, even when there are no pictures.
        rv_invite_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_invite_image.setHasFixedSize(true);
        final List<String> pictures = mData.getPictures();
        // With no pictures, the image row and its divider are hidden and no adapter is attached.
        if (pictures != null && pictures.size() > 0) {
            CommonAdapter<String> inviteImageAdapter = new CommonAdapter<String>(this, R.layout.invite_detail_item, pictures) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    Glide.with(MyApplication.sContext).load(BitmapUtils.getThumbnail(s)).override(DensityUtils.dip2px(InviteDetailActivity.this, 50), DensityUtils.dip2px(InviteDetailActivity.this, 50)).placeholder(R.drawable.default_icon_bg).into((ImageView) holder.getView(R.id.iv_invite_image));
                }
            };
            rv_invite_image.setAdapter(inviteImageAdapter);
            inviteImageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    Intent intent = new Intent(InviteDetailActivity.this, PreviewActivity.class);
                    intent.putExtra("position", position);
                    // The cast works only if the pictures list held in mData is an ArrayList.
                    intent.putStringArrayListExtra("images", (ArrayList<String>) pictures);
                    startActivity(intent);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }

                @Override
                public void onClick(View view, int action, int position) {

                }
            });

            view_divider2.setVisibility(View.VISIBLE);

        } else {
            view_divider2.setVisibility(View.GONE);
            rl_invite_image.setVisibility(View.GONE);
        }
        // The checker refuses every child, so nothing inside this container can be dragged.
        dc_invite_contain.setIDragChecker(new IDragChecker() {
            @Override
            public boolean canDrag(View childView) {
                return false;
            }
        });
        // Only a followed user gets the share label here; otherwise the label is left as it was.
        if (isFocused) {
            tv_invite_valuate_focus.setText(getString(R.string.share));
        }
    }

    @Override
    protected void onDestroy() {
        mShareHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onShareWxSuccess(final String platform) {
        // After the share helper reports success on this channel, the share is recorded on the
        // server with the user id, the type "2" and the platform name, with no progress indicator.
        HttpManager httpManager = new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                showSnackbarUtil("分享成功!");
            }

            @Override
            public void onError(Object e) {
            }
        });
        httpManager.doHttpActivityDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(mUserId, "2", platform);
            }
        }.setRxAppCompatActivity(this).setShowProgress(false));
    }

    @Override
    public void onShareError() {
        showSnackbarUtil("分享失败!");
    }

    @Override
    public void onShareSuccess(final String platform) {
        HttpManager httpManager = new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                showSnackbarUtil("分享成功!");
            }

            @Override
            public void onError(Object e) {
            }
        });
        // Records the share the same way as onShareWxSuccess, but leaves the api's progress
        // setting at its default.
        httpManager.doHttpActivityDeal(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.share(mUserId, "2", platform);
            }
        }.setRxAppCompatActivity(this));
    }

    @Override
    public void onShareError(String s) {
        showSnackbarUtil("分享失败!");
    }

    private void showMenu(View view) {
        mMenuItems = new ArrayList<>();
        PopupMenu popupMenu = new PopupMenu(this);
        // The viewer's own card gets a single share item, and other users get follow, settings and
        // share items, which is why the popup height changes from 65dp to 165dp.
        if (TextUtils.equals(mUserId, "" + id)) {
            isSelf = true;
            mMenuItems.add(new MenuItem(0, getString(R.string.invitation_share_hint)));
            popupMenu.setHeight(DensityUtils.dip2px(this, 65));
        } else {
            isSelf = false;
            // The first label follows isFocused at the moment the menu opens, matching the request
            // that tapping it will send.
            mMenuItems.add(new MenuItem(0, isFocused ? "取消关注" : "关注"));//好友的邀约界面
            // 群用户或者是非好友自己点击进来的是群资料设置，邀约页面自己点击的是邀约资料设置
            if (mGroupBean != null) {
                mMenuItems.add(new MenuItem(0, "群资料设置"));
            } else {
                mMenuItems.add(new MenuItem(0, "资料设置"));
            }
            mMenuItems.add(new MenuItem(0, getString(R.string.invitation_share_hint)));
            popupMenu.setHeight(DensityUtils.dip2px(this, 165));
        }

        popupMenu.setWidth(DensityUtils.dip2px(this, 155))
                .setShowIcon(false)
                .setShowAnimationStyle(false)
                .setShowBackground(false)
                .addMenuItems(mMenuItems)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        Intent intent = null;
                        // Positions match the item order built above: for one's own card only
                        // position 0 exists and it shares; for others, 0 toggles follow, 1 opens
                        // settings and 2 shares.
                        switch (position) {
                            case 0:
                                if (isSelf) {
                                    mHongBaoWindow = new ShareHongBaoWindow(InviteDetailActivity.this, ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
                                    mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
                                } else {
                                    if (isFocused) {
                                        mApi.setFlag(2);
                                    } else {
                                        mApi.setFlag(1);
                                    }
                                    mPresenter.onStart();
                                }
                                break;
                            // Settings needs the IM account from the loaded profile, so the tap
                            // does nothing until data has arrived.
                            case 1:
                                if (mData == null) {
                                    break;
                                }
                                //自己 进入为自己配置资料界面或者群个人信息设置界面
                                intent = new Intent(InviteDetailActivity.this, FriendSetActivity.class);
                                intent.putExtra("whos", mUserId);
                                intent.putExtra("from_user", mData.getIm_account());
                                intent.putExtra("groupData", mGroupBean);
                                intent.putExtra("created_at", mCreate_at);
                                intent.putExtra("FRIEND", isFocused);//是否为好友
                                // FriendSetActivity receives FLAG 2 when a group bean came in
                                // through the intent, and FLAG 1 otherwise.
                                if (mGroupBean == null) {
                                    intent.putExtra("FLAG", 1);
                                } else {
                                    intent.putExtra("FLAG", 2);
                                }

                                // The group role extra from this activity's own intent is passed
                                // straight through to the settings screen.
                                intent.putExtra("group_role", getIntent().getStringExtra("group_role"));

                                break;
                            case 2:
                                mHongBaoWindow = new ShareHongBaoWindow(InviteDetailActivity.this, ShareHongBaoWindow.TYPE.TYPE_NO, mShareListener);
                                mHongBaoWindow.showAtLocation(mStatusLayout, Gravity.BOTTOM, 0, 0);
                                break;
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                })
                .show(view, null, null);

    }

    //分享监听
    private View.OnClickListener mShareListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The share window is dismissed and the share content set before any branch runs, so
            // those two steps happen even when a branch returns early.
            mHongBaoWindow.dismiss();
            mShareHelper.setShareContent("", mUserName);
            switch (v.getId()) {
                case R.id.ll_share_yaoyue://分享到眼岳好友
                    // Sharing to in-app friends or groups needs a live IM login; without one the
                    // login prompt is shown and nothing is sent.
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(InviteDetailActivity.this, mStatusLayout);
                        return;
                    }
                    mShareHelper.sendMessageToYaoYueFriend(2, mUserId, mUserName, mUserImageUrl, getShareTitle(), String.format(getString(R.string.share_business_card), mUserName));
                    break;
                case R.id.ll_share_renren://分享到眼岳群
                    if (!LoginImManager.getInstance().isLoginSuccess()) {
                        ViewUtils.showLogoFF(InviteDetailActivity.this, mStatusLayout);
                        return;
                    }
                    mShareHelper.sendMessageToYaoYueGroup(2, mUserId, mUserName, "card", mUserImageUrl, getShareTitle(), String.format(getString(R.string.share_business_card), mUserName));
                    break;
                case R.id.rl_share_quan://朋友圈
                    mType = "2";
                    mShareHelper.sendMessageToWechatFriends(getShareTitle(), mUserId, "2", "2");
                    break;
                case R.id.ll_share_weixin://微信好友
                    mShareHelper.sendMessageToWechat(getShareTitle(), mUserId, "2", "1");
                    mType = "1";
                    break;
                case R.id.ll_share_zone://qq空间
                    // A null Bundle is treated as the QQ app being missing; on success the Bundle
                    // is built a second time for the shareToQQ call, and results go to the
                    // helper's own listener.
                    Bundle bundl = mShareHelper.sendMessageToQQZoneII(getShareTitle(), mUserId, "");
                    if (bundl == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mType = "4";
                        mShareHelper.mTencent.shareToQQ(InviteDetailActivity.this, mShareHelper.sendMessageToQQZoneII(getShareTitle(), mUserId, ""), mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_qq://qq分享
                    Bundle bundl2 = mShareHelper.sendMessageToQQII(getShareTitle(), mUserId, "");
                    if (bundl2 == null) {
                        showSnackbarUtil("您没有安装QQ,请先安装QQ!");
                    } else {
                        mType = "3";
                        mShareHelper.mTencent.shareToQQ(InviteDetailActivity.this, mShareHelper.sendMessageToQQII(getShareTitle(), mUserId, ""), mShareHelper.QQShareListener);
                    }
                    break;
                case R.id.ll_share_weibo://新浪微博
                    mShareHelper.sendMessageToWeibo(mUserId, getShareTitle());
                    mType = "5";
                    break;
            }

        }
    };

    private String getShareTitle() {
        // Uses the loaded nickname when available and falls back to the name from the intent
        // before any data has arrived.
        String title = String.format(getString(R.string.share_business_card), mData == null ? mUserName : mData.getNickname());
        // Titles are cut to at most 30 characters, so a 34-character formatted title keeps only
        // its first 30.
        if (title.length() > 30) {
            title = title.substring(0, 30);
        }
        return title;
    }
}
