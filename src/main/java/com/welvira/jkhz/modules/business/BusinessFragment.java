/*
 * Hosts two DynaFragment pages in a pager, switched by two buttons or by swiping, and lets the
 * user filter the current page by category and by a count or price value. Filter options come from
 * three requests sent one after another through a single BusinessApi object. Its flag picks the
 * request and is read again in onNext to tell which response arrived. The issue button leads to a
 * request whose answer either shows a limit popup or opens one of two issue activities. That
 * request is held back while the filter chain runs. mShowPos, mChoiceCategory and
 * mChoicePriceOrCount are shared by every popup listener.
 */
package com.welvira.jkhz.modules.business;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.define.CenterTextView;
import com.welvira.jkhz.define.NoAnimViewpager;
import com.welvira.jkhz.define.popup.BusinessCategoryFilterWindow;
import com.welvira.jkhz.define.popup.BusinessCountFilterWindow;
import com.welvira.jkhz.define.popup.BusinessIssueChoiceWindow;
import com.welvira.jkhz.define.popup.BusinessPriceFilterWindow;
import com.welvira.jkhz.define.popup.HintSearchWindow;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.listener.OnCheckboxChangeListener;
import com.welvira.jkhz.modules.business.api.BusinessApi;
import com.welvira.jkhz.modules.business.bean.BusinessCategoryBean;
import com.welvira.jkhz.modules.business.bean.BusinessCountBean;
import com.welvira.jkhz.modules.business.bean.BusinessDotBean;
import com.welvira.jkhz.modules.business.bean.BusinessPriceBean;
import com.welvira.jkhz.modules.business.other.IssueDemandActivity;
import com.welvira.jkhz.modules.business.other.IssueProvideActivity;
import com.welvira.jkhz.modules.business.other.search.SearchMainActivity;
import com.welvira.jkhz.modules.business.subpage.BaseFragment;
import com.welvira.jkhz.modules.business.subpage.DynaFragment;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the click listener both for its own views and for buttons inside its popups, and as the
 * HTTP listener for every request it sends.
 */
public class BusinessFragment
        extends AbsFragment
        implements View.OnClickListener, HttpOnNextListener {

    @BindView(R.id.btn_need_business)
    Button btn_need_business;
    @BindView(R.id.btn_provide_business)
    Button btn_provide_business;
    @BindView(R.id.ll_filter_contain)
    LinearLayout ll_filter_contain;
    @BindView(R.id.ll_issue_business)
    LinearLayout ll_issue_business;
    @BindView(R.id.ll_search_business)
    LinearLayout ll_search_business;
    @BindView(R.id.tv_category_business)
    CenterTextView tv_category_business;
    @BindView(R.id.tv_count_business)
    CenterTextView tv_count_business;
    @BindView(R.id.vp_contain)
    NoAnimViewpager vp_contain;

    /**
     * Index of the visible page: 0 uses the need category and count lists, 1 uses the provide
     * category and price lists.
     */
    private int mShowPos = 0;
    /**
     * Id of the chosen category as text; "0" matches the id given to the prepended "全部" entry in
     * initCategoryPop.
     */
    private String mChoiceCategory = "0";
    /**
     * Chosen count or price value, empty until a choice is made; page switches do not reset it.
     */
    private String mChoicePriceOrCount = "";
    /**
     * Screen height in pixels, used to cap popup heights on API 25.
     */
    private int mScreenHeight = 0;
    private BusinessAdapter mBusinessAdapter;
    /**
     * Pager pages; a list index equals both the pager position and mShowPos.
     */
    List<BaseFragment> mFragments;

    private HttpManager mHttpManager;
    /**
     * One request object reused for every call; setFlag before each send decides both what is
     * requested and how onNext reads the reply.
     */
    private BusinessApi mApi;

    private BusinessIssueChoiceWindow mIssueChoiceWindow;
    private BusinessCategoryFilterWindow mCategoryWindow;
    private BusinessCountFilterWindow mCountWindow;
    private BusinessPriceFilterWindow mPriceWindow;
    /**
     * Created anew for each flag-4 response that reports a positive day count.
     */
    private ReportWindow mLimitWindow;
    HintSearchWindow mGotoSearchWindow;

    /**
     * Filled once by initCategoryPop: a "全部" entry with id 0 at index 0, then the server entries.
     */
    private List<BusinessCategoryBean.ListBean> mNeedCategorys = new ArrayList<>();
    /**
     * Separate objects carrying the same ids and names as mNeedCategorys, so selection state on
     * one list does not touch the other.
     */
    private List<BusinessCategoryBean.ListBean> mProvideCategorys = new ArrayList<>();
    private List<BusinessCountBean.ListBean> mNeedCounts = new ArrayList<>();
    private List<BusinessPriceBean.ListBean> mProvidePrices = new ArrayList<>();

    /**
     * Registered in initLoaderManager and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Held so onDestroyView can end the RxBus subscription.
     */
    private Subscription mRxSubscription;

    /**
     * Puts param into the arguments under the TAG key.
     */
    public static BusinessFragment newInstance(String param) {
        BusinessFragment fragment = new BusinessFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressLint("CutPasteId")
    protected void initLoaderManager() {

        // Registered on the host activity for the "BUSDYNA" action; onDestroy must unregister it,
        // so the two calls stay paired.
        mBroadcastReceiver = new BusinessFragmentClosure(this);

        getActivity().registerReceiver(mBroadcastReceiver,
                new IntentFilter("BUSDYNA"));
    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_business;
    }

    /**
     * 设置逻辑
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void setLogic() {

        // Passing this routes every response to onNext and every failure to onError.
        mHttpManager = new HttpManager(getContext(), this);
        mApi = new BusinessApi();
        mApi.setShowProgress(false);

        mScreenHeight = DensityUtils.getWindowSize(getContext()).heightPixels;

        // Both pages are the same class and differ only in the "BUSINESS" argument; the add order
        // fixes "10" at position 0 and "11" at position 1.
        mFragments = new ArrayList<>();
        DynaFragment needFragment = new DynaFragment();
        DynaFragment provideFragment = new DynaFragment();

        Bundle bundle = new Bundle();
        bundle.putString("BUSINESS", "10");
        needFragment.setArguments(bundle);
        mFragments.add(needFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putString("BUSINESS", "11");
        provideFragment.setArguments(bundle1);
        mFragments.add(provideFragment);

        setAdapters();

        // Set before the first request so that an issue tap made while the three filter replies
        // are pending is queued by requestIssue rather than sent with a changed flag.
        mFilterLoading = true;
        // Flag 1 starts the chain 1 → 2 → 3, which onNext advances one step per response.
        mApi.setFlag(1);
        mHttpManager.doHttpFragmentDealWithNo(mApi);

        // The popup's buttons report to onClick, reaching the tv_issue_choice_* cases.
        mIssueChoiceWindow = new BusinessIssueChoiceWindow(getContext());
        mIssueChoiceWindow.setOnClickListener(this);

        // Events are delivered on the main thread, so the handler may touch fragment state
        // directly.
        mRxSubscription = RxBus.getDefault()
                .toObservable(Message.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<Message>() {
                    @Override
                    public void call(Message message) {
                        // A -1 code from "IssueDemandActivity" sets mIssueDemandOrProvide, so the
                        // next zero-count flag-4 reply opens IssueProvideActivity.
                        // message.getObject() must be non-null, or toString throws.
                        if (-1 == message.getCode() && TextUtils.equals("IssueDemandActivity", message.getObject().toString()))
                        {
                            mIssueDemandOrProvide = true;
                            LogUtils.i("BusinessFragment", "======199===== ");
                        }
                    }
                });
    }

    @Override
    protected void initEvent() {
        ll_issue_business.setOnClickListener(this);
        ll_search_business.setOnClickListener(this);
        btn_need_business.setOnClickListener(this);
        btn_provide_business.setOnClickListener(this);
        tv_category_business.setOnClickListener(this);
        tv_count_business.setOnClickListener(this);
        // Swipes go through show as well, so the buttons and popup bindings follow the page
        // however it changes.
        vp_contain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                show(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置适配器
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void setAdapters() {
        // Built only once, so a repeated call does not replace the adapter and its pages.
        if (mBusinessAdapter == null) {
            mBusinessAdapter = new BusinessAdapter(getChildFragmentManager());
            vp_contain.setAdapter(mBusinessAdapter);
        }
    }

    /**
     * Records the page, swaps the button styles so the selected button turns white with
     * toolbar_right_text text, and rebinds the shared popups to that page's lists.
     */
    private void show(int pos) {
        mShowPos = pos;
        if (pos == 0) {
            btn_need_business.setBackgroundResource(R.drawable.btn_white_no_size_no_radius);
            btn_need_business.setTextColor(getResources().getColor(R.color.toolbar_right_text));
            btn_provide_business.setBackgroundResource(R.drawable.btn_blue_no_size_no_radius2);
            btn_provide_business.setTextColor(getResources().getColor(R.color.white));
            // The popups exist only after their filter replies have arrived; before that only the
            // button styles change.
            if (mCategoryWindow != null && mCountWindow != null) {
                showDemandSelected();
                // mCategoryWindow is shared by both pages, so each switch hands it the page's list
                // and a listener that reads from that same list.
                mCategoryWindow.setDataAndListener(mNeedCategorys, new OnCheckboxChangeListener() {
                    @Override
                    public void onCheckboxChange(CompoundButton compoundButton, boolean check, int position) {
                        BusinessCategoryBean.ListBean data = mNeedCategorys.get(position);
                        mChoiceCategory = "" + data.getId();
                        if (position == 0) {
                            tv_category_business.setText(data.getCategory());
                        } else {
                            tv_category_business.setText(data.getName());
                        }
                        // Refreshes only the visible page, passing both current filters together.
                        mFragments.get(mShowPos).autoRefresh(mChoiceCategory,mChoicePriceOrCount);
                        if (mCategoryWindow != null) {
                            if (mCategoryWindow.isShowing()) {
                                mCategoryWindow.dismiss();
                            }
                        }
                    }
                });
                // Page 0 uses the count list; its entry 0 label comes from getCount, others from
                // getValue.
                mCountWindow.setDataAndListener(mNeedCounts, new OnCheckboxChangeListener() {
                    @Override
                    public void onCheckboxChange(CompoundButton compoundButton, boolean check, int position) {
                        BusinessCountBean.ListBean data = mNeedCounts.get(position);
                        mChoicePriceOrCount = data.getValue();
                        if (position == 0) {
                            tv_count_business.setText(data.getCount());
                        } else {
                            tv_count_business.setText(data.getValue());
                        }
                        mFragments.get(mShowPos).autoRefresh(mChoiceCategory,mChoicePriceOrCount);
                        if (mCountWindow != null) {
                            if (mCountWindow.isShowing()) {
                                mCountWindow.dismiss();
                            }
                        }
                    }
                });
            }
        } else {
            btn_need_business.setBackgroundResource(R.drawable.btn_blue_no_size_no_radius);
            btn_need_business.setTextColor(getResources().getColor(R.color.white));
            btn_provide_business.setBackgroundResource(R.drawable.btn_white_no_size_no_radius2);
            btn_provide_business.setTextColor(getResources().getColor(R.color.toolbar_right_text));
            // Page 1 needs the price window instead of the count window.
            if (mCategoryWindow != null && mPriceWindow != null) {
                showProvideSelected();
                mCategoryWindow.setDataAndListener(mProvideCategorys, new OnCheckboxChangeListener() {
                    @Override
                    public void onCheckboxChange(CompoundButton compoundButton, boolean check, int position) {
                        BusinessCategoryBean.ListBean data = mProvideCategorys.get(position);
                        mChoiceCategory = "" + data.getId();
                        if (position == 0) {
                            tv_category_business.setText(data.getCategory());
                        } else {
                            tv_category_business.setText(data.getName());
                        }
                        mFragments.get(mShowPos).autoRefresh(mChoiceCategory,mChoicePriceOrCount);
                        if (mCategoryWindow != null) {
                            if (mCategoryWindow.isShowing()) {
                                mCategoryWindow.dismiss();
                            }
                        }
                    }
                });
                // Unlike the listener set in initPricePop, this one also updates the label.
                mPriceWindow.setDataAndListener(mProvidePrices, new OnCheckboxChangeListener() {
                    @Override
                    public void onCheckboxChange(CompoundButton compoundButton, boolean check, int position) {
                        BusinessPriceBean.ListBean data = mProvidePrices.get(position);
                        mChoicePriceOrCount = data.getValue();
                        if (position == 0) {
                            tv_count_business.setText(data.getPrice());
                        } else {
                            // Label joins value and unit, e.g. value "5" and unit "kg" give "5kg".
                            tv_count_business.setText(data.getValue() + data.getUnit());
                        }
                        mFragments.get(mShowPos).autoRefresh(mChoiceCategory,mChoicePriceOrCount);
                        if (mPriceWindow != null) {
                            if (mPriceWindow.isShowing()) {
                                mPriceWindow.dismiss();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Dispatches on mApi's flag rather than on method; this works because the flag changes only
     * just before each request is sent.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onNext(String resulte, String method) {

        // Each filter reply builds its popup and then sends the next request: categories, then
        // counts, then prices.
        if (1 == mApi.getFlag()) {
            BusinessCategoryBean categoryBean = JSONObject.parseObject(resulte, BusinessCategoryBean.class);
            initCategoryPop(categoryBean);
            mApi.setFlag(2);
            mHttpManager.doHttpFragmentDealWithNo(mApi);
        } else if (2 == mApi.getFlag()) {
            BusinessCountBean countBean = JSONObject.parseObject(resulte, BusinessCountBean.class);
            initCountPop(countBean);
            mApi.setFlag(3);
            mHttpManager.doHttpFragmentDealWithNo(mApi);
        } else if (3 == mApi.getFlag()) {
            LogUtils.i("BusinessPriceFilterWindow", " ======396===== :  "+resulte);
            BusinessPriceBean priceBean = JSONObject.parseObject(resulte, BusinessPriceBean.class);
            initPricePop(priceBean);
            // The last filter reply ends loading, which also sends any issue request queued
            // meanwhile.
            finishFilterLoading();
        } else if (4 == mApi.getFlag()) {
            try {
                org.json.JSONObject object = new org.json.JSONObject(resulte);
                String message = object.optString("message");
                int counts = object.optInt("natural_day_counts");
                if (counts > 0) {
                    // The popup reports clicks to this fragment; the tv_popup_call case in onClick
                    // dismisses it.
                    mLimitWindow = new ReportWindow(getContext(), 1, this);
                    mLimitWindow.setText(message);
                    mLimitWindow.setBottomRightText("我知道了");
                    mLimitWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                    // Restores brightness however the popup closes.
                    mLimitWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            lightOn();
                        }
                    });
                } else {
                    Intent intent;
                    // true opens IssueProvideActivity, false opens IssueDemandActivity; the value
                    // is read when the reply is handled.
                    if (mIssueDemandOrProvide) {
                        intent = new Intent(getActivity(), IssueProvideActivity.class);
                    } else {
                        intent = new Intent(getActivity(), IssueDemandActivity.class);
                    }
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (5 == mApi.getFlag()) {
            setHints(resulte);
        }
    }

    /**
     * Any failure during the filter chain ends loading so a queued issue request is still sent.
     * The chain also stops there, so popups for the unanswered steps stay null and their labels do
     * nothing when tapped.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onError(Object error) {
        LogUtils.i(TAG, "========BusinessFragment========249======onError===== " + error.toString());
        if (mFilterLoading) {
            finishFilterLoading();
        }
    }

    /**
     * Chooses the activity opened by a zero-count flag-4 reply: true for provide, false for
     * demand.
     */
    boolean mIssueDemandOrProvide;

    /**
     * True from setLogic until the price reply or the first error.
     */
    private boolean mFilterLoading;
    /**
     * Only the latest tap is kept: a second tap during loading overwrites the first.
     */
    private String mPendingRewardAs;

    /**
     * While filters are loading, stores rewardAs and returns; otherwise sends the flag-4 request,
     * whose reply onNext handles.
     */
    private void requestIssue(String rewardAs) {
        if (mFilterLoading) {
            mPendingRewardAs = rewardAs;
            return;
        }
        mApi.setFlag(4);
        mApi.setShowProgress(false);
        mApi.setReward_as(rewardAs);
        mHttpManager.doHttpFragmentDealWithNo(mApi);
    }

    /**
     * Clears the loading flag before replaying, so requestIssue sends at once. Clearing the
     * pending value first keeps it from being sent twice.
     */
    private void finishFilterLoading() {
        mFilterLoading = false;
        if (mPendingRewardAs != null) {
            String rewardAs = mPendingRewardAs;
            mPendingRewardAs = null;
            requestIssue(rewardAs);
        }
    }

    /**
     * Search intents are collected in intent and started once at the end; other cases leave it
     * null.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.ll_search_business:
                intent = new Intent(getActivity(), SearchMainActivity.class);
                break;
            // setCurrentItem fires onPageSelected, which calls show again when the page really
            // changes, so show may run twice for one tap.
            case R.id.btn_need_business:
                show(0);
                vp_contain.setCurrentItem(0);
                showDemandSelected();
                break;
            case R.id.btn_provide_business:
                show(1);
                vp_contain.setCurrentItem(1);
                showProvideSelected();
                break;
            // Centered over mStatusLayout; highlights the option for the current page and dims the
            // screen until the popup is dismissed.
            case R.id.ll_issue_business:
                mIssueChoiceWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                if (mShowPos == 0) {
                    mIssueChoiceWindow.setDemandTextColor();
                } else {
                    mIssueChoiceWindow.setProvideTextColor();
                }
                mIssueChoiceWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        lightOn();
                    }
                });
                lightOff();
                break;
            case R.id.tv_category_business:
                // Null until the category reply arrives, so the tap is ignored.
                if (mCategoryWindow == null) {
                    break;
                }
                // Below Android N the popup drops down under the filter bar; from N on it is
                // placed at the label's screen position, just below the label.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    mCategoryWindow.showAsDropDown(ll_filter_contain, 0, 0);
                } else {
                    int[] location = new int[2];
                    tv_category_business.getLocationOnScreen(location);

                    // On API 25 alone, a height of -1 (match parent) or one at least the screen
                    // height is cut to the space below the label. Example: screen 1920, label top
                    // 300, label height 120 gives 1500.
                    if(Build.VERSION.SDK_INT == 25)
                    {
                        int tempHeight = mCategoryWindow.getHeight();
                        if (tempHeight == -1||mScreenHeight <= tempHeight) {
                            mCategoryWindow.setHeight(mScreenHeight - location[1] - tv_category_business.getHeight());
                        }
                    }

                    mCategoryWindow.showAtLocation(tv_category_business,
                            Gravity.NO_GRAVITY,
                            location[0],
                            location[1] + tv_category_business.getHeight());
                }
                break;
            case R.id.tv_count_business:
                // One label serves both pages: page 0 opens the count window and page 1 the price
                // window, both placed under tv_count_business.
                if (mShowPos == 0) {
                    if (mCountWindow == null) {
                        break;
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        mCountWindow.showAsDropDown(ll_filter_contain, 0, 0);
                    } else {
                        int[] location = new int[2];
                        tv_count_business.getLocationOnScreen(location);

                        if(Build.VERSION.SDK_INT == 25)
                        {
                            int tempHeight = mCountWindow.getHeight();
                            if (tempHeight == -1||mScreenHeight <= tempHeight) {
                                mCountWindow.setHeight(mScreenHeight - location[1] - tv_count_business.getHeight());
                            }
                        }
                        mCountWindow.showAtLocation(tv_count_business,
                                Gravity.NO_GRAVITY,
                                location[0],
                                location[1] + tv_count_business.getHeight());
                    }
                } else {
                    if (mPriceWindow == null) {
                        break;
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        mPriceWindow.showAsDropDown(ll_filter_contain, 0, 0);
                    } else {
                        int[] location = new int[2];
                        tv_count_business.getLocationOnScreen(location);

                        if(Build.VERSION.SDK_INT == 25)
                        {
                            int tempHeight = mPriceWindow.getHeight();
                            if (tempHeight == -1||mScreenHeight <= tempHeight) {
                                mPriceWindow.setHeight(mScreenHeight - location[1] - tv_count_business.getHeight());
                            }
                        }
                        mPriceWindow.showAtLocation(tv_count_business,
                                Gravity.NO_GRAVITY,
                                location[0],
                                location[1] + tv_count_business.getHeight());
                    }
                }
                break;
            // Closes the choice popup and restores brightness before the request, then marks the
            // next issue as demand.
            case R.id.tv_issue_choice_need:
                if (mIssueChoiceWindow != null) {
                    if (mIssueChoiceWindow.isShowing()) {
                        mIssueChoiceWindow.dismiss();
                        lightOn();
                    }
                }
                // requestIssue may only queue this when filters are still loading.
                requestIssue("2");
                mIssueDemandOrProvide = false;
                break;
            // Same as the need case with reward_as "1", and it marks the next issue as provide.
            case R.id.tv_issue_choice_provide:
                if (mIssueChoiceWindow != null) {
                    if (mIssueChoiceWindow.isShowing()) {
                        mIssueChoiceWindow.dismiss();
                        lightOn();
                    }
                }
                requestIssue("1");
                mIssueDemandOrProvide = true;
                break;
            // Only closes the choice popup; no request is sent.
            case R.id.tv_issue_choice_delete:
                if (mIssueChoiceWindow != null) {
                    if (mIssueChoiceWindow.isShowing()) {
                        mIssueChoiceWindow.dismiss();
                        lightOn();
                    }
                }
                break;
            // Button of the limit popup created in onNext.
            case R.id.tv_popup_call:
                if (mLimitWindow != null) {
                    if (mLimitWindow.isShowing()) {
                        mLimitWindow.dismiss();
                        lightOn();
                    }
                }
                break;
            // Dismissing alone; the call case below also opens search.
            case R.id.tv_popup_hint_search_cancel:
                if (mGotoSearchWindow != null) {
                    if (mGotoSearchWindow.isShowing()) {
                        mGotoSearchWindow.dismiss();
                        lightOn();
                    }
                }
                break;
            case R.id.tv_popup_hint_search_call:
                if (mGotoSearchWindow != null) {
                    if (mGotoSearchWindow.isShowing()) {
                        mGotoSearchWindow.dismiss();
                        lightOn();
                    }
                }
                intent = new Intent(getActivity(), SearchMainActivity.class);
                break;
        }
        // Starts the activity only for the cases that set intent.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Sets both labels from the first selected entry in each need list, using getCategory or
     * getCount for index 0 and name or value otherwise. Each unselected entry before it resets the
     * label to entry 0's text, so with no selection the label shows entry 0. An empty list leaves
     * the label unchanged. Example: entry 2 selected gives entry 0's text twice, then entry 2's
     * name.
     */
    private void showDemandSelected() {
        int len = mNeedCategorys.size();
        for (int i = 0; i < len; i++) {
            if (mNeedCategorys.get(i).isSelected()) {
                tv_category_business.setText(i==0?mNeedCategorys.get(i).getCategory():mNeedCategorys.get(i).getName());
                break;
            }
            tv_category_business.setText(mNeedCategorys.get(0).getCategory());
        }
        // Same scan for the count list.
        len = mNeedCounts.size();
        for (int j = 0; j < len; j++) {
            if (mNeedCounts.get(j).isSelected()) {
                tv_count_business.setText(j==0?mNeedCounts.get(j).getCount():(mNeedCounts.get(j).getValue()));
                break;
            }
            tv_count_business.setText(mNeedCounts.get(0).getCount());
        }
    }

    /**
     * Same rules as showDemandSelected over the provide lists; a price label other than index 0
     * joins value and unit.
     */
    private void showProvideSelected() {
        int len = mProvideCategorys.size();
        for (int i = 0; i < len; i++) {
            if (mProvideCategorys.get(i).isSelected()) {
                tv_category_business.setText(i==0?mProvideCategorys.get(i).getCategory():(mProvideCategorys.get(i).getName()));
                break;
            }
            tv_category_business.setText(mProvideCategorys.get(0).getCategory());
        }
        // Same scan for the price list.
        len = mProvidePrices.size();
        for (int j = 0; j < len; j++) {
            if (mProvidePrices.get(j).isSelected()) {
                tv_count_business.setText(j==0?mProvidePrices.get(j).getPrice():(mProvidePrices.get(j).getValue()+mProvidePrices.get(j).getUnit()));
                break;
            }
            tv_count_business.setText(mProvidePrices.get(0).getPrice());
        }
    }

    /**
     * Ends the RxBus subscription with the view, so events stop reaching this fragment's handler.
     */
    @Override
    public void onDestroyView() {
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed()) {
            mRxSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Pairs with the registerReceiver call in initLoaderManager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mBroadcastReceiver);

    }

    /**
     * Pages come straight from mFragments in list order. The empty destroyItem skips the parent's
     * detach, so pages stay attached when off screen.
     */
    private class BusinessAdapter extends FragmentPagerAdapter {

        public BusinessAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Runs only when the list has entries; otherwise the category popup stays null. The lists are
     * appended, not cleared, so each call adds another full set.
     */
    private void initCategoryPop(BusinessCategoryBean bean) {
        List<BusinessCategoryBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {

            // Synthetic first entry whose id 0 matches the initial mChoiceCategory value.
            BusinessCategoryBean.ListBean all = new BusinessCategoryBean.ListBean();
            all.setName("全部");
            all.setId(0);
            mNeedCategorys.add(0, all);

            mNeedCategorys.addAll(list);

            int len = mNeedCategorys.size();

            // Copies id and name into new objects so the provide list has its own entries with the
            // same order and ids.
            for (int i = 0; i < len; i++) {
                BusinessCategoryBean.ListBean temp = new BusinessCategoryBean.ListBean();
                temp.setId(mNeedCategorys.get(i).getId());
                temp.setName(mNeedCategorys.get(i).getName());
                mProvideCategorys.add(temp);
            }

            // Bound first to the need list because page 0 is shown first; show swaps it on page
            // changes.
            mCategoryWindow = new BusinessCategoryFilterWindow(getContext());
            mCategoryWindow.setDataAndListener(mNeedCategorys, new OnCheckboxChangeListener() {
                @Override
                public void onCheckboxChange(CompoundButton compoundButton, boolean check, int position) {
                    LogUtils.i(TAG, " ======231====== check : " + check + " ============== position :  " + position);
                    BusinessCategoryBean.ListBean data = mNeedCategorys.get(position);
                    mChoiceCategory = "" + data.getId();
                    if (position == 0) {
                        tv_category_business.setText(data.getCategory());
                    } else {
                        tv_category_business.setText(data.getName());
                    }
                    mFragments.get(mShowPos).autoRefresh(mChoiceCategory,mChoicePriceOrCount);

                    if (mCategoryWindow != null) {
                        if (mCategoryWindow.isShowing()) {
                            mCategoryWindow.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs only on a non-empty list; otherwise the count popup stays null and its label tap does
     * nothing.
     */
    private void initCountPop(BusinessCountBean bean) {
        List<BusinessCountBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            mNeedCounts.addAll(list);

            mCountWindow = new BusinessCountFilterWindow(getContext());
            mCountWindow.setDataAndListener(mNeedCounts, new OnCheckboxChangeListener() {
                @Override
                public void onCheckboxChange(CompoundButton compoundButton, boolean check, int position) {
                    LogUtils.i(TAG, " ======246====== check : " + check + " ============== position :  " + position);
                    BusinessCountBean.ListBean data = mNeedCounts.get(position);
                    mChoicePriceOrCount = data.getValue();
                    if (position == 0) {
                        tv_count_business.setText(data.getCount());
                    } else {
                        tv_count_business.setText(data.getValue());
                    }
                    mFragments.get(mShowPos).autoRefresh(mChoiceCategory,mChoicePriceOrCount);
                    if (mCountWindow != null) {
                        if (mCountWindow.isShowing()) {
                            mCountWindow.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs only on a non-empty list. This listener updates the filter and refreshes the page but
     * leaves the label text to show and showProvideSelected.
     */
    private void initPricePop(BusinessPriceBean bean) {
        List<BusinessPriceBean.ListBean> list = bean.getList();
        if (list != null && list.size() > 0) {
            mProvidePrices.addAll(list);
            mPriceWindow = new BusinessPriceFilterWindow(getContext());
            mPriceWindow.setDataAndListener(mProvidePrices, new OnCheckboxChangeListener() {
                @Override
                public void onCheckboxChange(CompoundButton compoundButton, boolean check, int position) {
                    LogUtils.i(TAG, " ======246====== check : " + check + " ============== position :  " + position);
                    BusinessPriceBean.ListBean data = mProvidePrices.get(position);
                    mChoicePriceOrCount = data.getValue();

                    mFragments.get(mShowPos).autoRefresh(mChoiceCategory,mChoicePriceOrCount);

                    if (mPriceWindow != null) {
                        if (mPriceWindow.isShowing()) {
                            mPriceWindow.dismiss();
                        }
                    }
                }
            });
        }
    }

    /**
     * After a 2-second delay, sends the flag-5 request from the main thread; the timer
     * subscription is not kept.
     */
    public void getDotHint() {
        Observable
                .timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        mApi.setFlag(5);
                        mHttpManager.doHttpFragmentDealWithNo(mApi);
                    }
                });
    }

    /**
     * Parses the flag-5 reply into BusinessDotBean and returns 0.
     */
    @NonNull
    private int setHints(String reslutes) {
        BusinessDotBean bean = JSONObject.parseObject(reslutes, BusinessDotBean.class);

        return 0;
    }
}
