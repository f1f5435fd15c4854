/*
 * Wallet screen that shows the balance in a list header, a paged list of money records, withdraw,
 * recharge and rules buttons, and a toolbar menu for WeChat binding and the payment password. A
 * loader supplies the WalletPresenter. onLoadFinished then sets up a WalletApi for page 1 and
 * starts the first request. JSON responses arrive in showMessage: the first one fills the header
 * state, every one with records appends them, and the page info drives load-more. Two RxBus
 * subscriptions keep the shown balance and the payment-password flag current while the screen is
 * open, and both are released in onDestroy.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.HeaderAndFooterWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.MenuItem;
import com.welvira.jkhz.define.PopupMenu;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.ReportWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnMenuItemClickListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.modules.person.api.WalletApi;
import com.welvira.jkhz.modules.person.bean.PayBean;
import com.welvira.jkhz.modules.person.bean.WalletBean;
import com.welvira.jkhz.modules.person.presenter.WalletPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.ViewUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 钱包
 */

public class WalletActivity extends AbsBaseActivity<WalletPresenter> implements LoaderManager.LoaderCallbacks<WalletPresenter>, View.OnClickListener {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rl_wallet_bind)
    CommItemStyle rl_wallet_bind;
    @BindView(R.id.rv_wallet_list)
    RecyclerView rv_wallet_list;
    private ReportWindow mWindow;
    private TextView mMoneyCountTv;
    private LoadMoreWrapper mWrapper;
    /**
     * Balance shown in the header. It is set from the first response and raised by recharge
     * events, and onClick compares it against withdraw_threshold.
     */
    private float mTotalMoney = 0.0f;
    /**
     * Minimum balance for a withdrawal, read from the first response; 0 until that response
     * arrives.
     */
    private int withdraw_threshold;// 提现下限
    private List<WalletBean.ListBean> mWallets = new ArrayList<>();
    private WalletApi mApi;
    /**
     * WeChat nickname from the first response; empty means no account is bound, which blocks
     * withdrawal and changes the menu and bind row.
     */
    private String mWeiChat = "";
    /**
     * Starts at 1 so that only the first showMessage call fills balance, threshold and nickname;
     * it is then 2 for every later page.
     */
    private int count = 1;
    /**
     * True once a password-success event arrives or setPaywordInf reports an existing pay
     * password; it picks the menu label and the extra sent to the password screen.
     */
    private boolean isPayWord;
    private boolean isBind;
    private Subscription mRechargeSubscription;
    private Subscription mPaySubscription;

    @Override
    protected void initLoaderManager() {
        // The presenter comes back through onLoadFinished, so mPresenter and mApi stay null until
        // then.
        getSupportLoaderManager().initLoader(13, null, this);
    }

    @Override
    protected void getIntents() {
        // Passing this as the click listener routes the popup's tv_popup_call button to onClick,
        // which closes it.
        mWindow = new ReportWindow(this, 1, this);
        mWindow.setBottomRightText("我知道了");
    }

    @Override
    protected void setLogic() {
        setAdapters();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(WalletActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View v) {
                showMenu(v);
            }
        });
        rl_wallet_bind.setOnClickListener(this);
        // mWrapper exists here only because setLogic runs setAdapters first.
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the check, so a request goes out only while the new
                // page is at most mTotalPage; showMessage then overwrites both values from the
                // response.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    // Load-more requests use flag 0, unlike the flag 1 request that showMessage
                    // starts after a first page.
                    mApi.setFlag(0);
                    mApi.setPage(mCurrentPage);
                    mPresenter.onStart();
                }
            }
        });
        // Recharge events carry the added amount as the first param; the handler runs on the main
        // thread so it can update the header text.
        mRechargeSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (TextUtils.equals("rechargMoney", message.getObject().toString())) {
                        if (200 == message.getCode()) {
                            String moneyText = message.getFirstParams();
                            // The amount is added to the float balance and then rounded up to two
                            // decimals, e.g. 10.5 + 0.333 = 10.833 becomes 10.84.
                            mTotalMoney += Double.parseDouble(moneyText);
                            BigDecimal bg = new BigDecimal(String.valueOf(mTotalMoney)).setScale(2, RoundingMode.UP);
                            mTotalMoney = bg.floatValue();
                            mMoneyCountTv.setText(String.valueOf(mTotalMoney));
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        intent.getStringExtra("FLAG");
    }

    @Override
    protected void onDestroy() {
        if (mRechargeSubscription != null) {
            mRechargeSubscription.unsubscribe();
        }
        if (mPaySubscription != null) {
            mPaySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any previous subscription is dropped before resubscribing, so repeated resumes keep only
        // one listener for password events.
        if (mPaySubscription != null) {
            mPaySubscription.unsubscribe();
        }
        mPaySubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (200 == message.getCode()) {
                        if (TextUtils.equals("payPasswordSuccess", message.getObject().toString())) {
                            isPayWord = true;
                        }
                    }
                });
    }

    @Override
    protected void setAdapters() {
        rv_wallet_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_wallet_list.setHasFixedSize(true);
        // Records are bound from mWallets, which showMessage fills, so the list only changes after
        // notifyDataSetChanged on mWrapper.
        CommonAdapter<WalletBean.ListBean> adapter = new CommonAdapter<WalletBean.ListBean>(this, R.layout.wallet_list_item, mWallets) {
            @Override
            protected void convert(ViewHolder holder, WalletBean.ListBean listBean, int position) {
                holder.setText(R.id.tv_item_share_name, listBean.getSummary());
                holder.setText(R.id.tv_item_share_status, listBean.getRemark());
                TextView tv = holder.getView(R.id.tv_item_share_count);
                // Negative amounts lose their first character and show a separate "-" mark, e.g.
                // "-5.00" shows "-" and "5.00"; other amounts get "+".
                if (listBean.getMoney().contains("-")) {
                    holder.setText(R.id.tv_item_mark, "-");
                    tv.setText(listBean.getMoney().substring(1));
                } else {
                    holder.setText(R.id.tv_item_mark, "+");
                    tv.setText(listBean.getMoney());
                }
                holder.setText(R.id.tv_item_share_time, FormatTimeUtil.strToDateLong(listBean.getCreated_at()));
            }
        };
        // Order of wrapping: the plain adapter sits inside the header wrapper, which sits inside
        // the load-more wrapper given to the RecyclerView.
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        initHeader(headerAndFooterWrapper);
        mWrapper = new LoadMoreWrapper(this, headerAndFooterWrapper);
        rv_wallet_list.setAdapter(mWrapper);
    }

    private void initHeader(HeaderAndFooterWrapper headerAndFooterWrapper) {
        View header = getLayoutInflater().inflate(R.layout.wallet_header, rv_wallet_list, false);
        headerAndFooterWrapper.addHeaderView(header);
        // The balance TextView lives in this header, so mMoneyCountTv is null until setAdapters
        // has run.
        mMoneyCountTv = (TextView) header.findViewById(R.id.tv_wallet_leave);
        header.findViewById(R.id.btn_money_go).setOnClickListener(this);
        header.findViewById(R.id.btn_money_on).setOnClickListener(this);
        header.findViewById(R.id.rl_wallet_hint).setOnClickListener(this);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_wallet;
    }

    @Override
    public void showMessage(String msg) {
        // The whole response is parsed as WalletBean; header fields, records and page info are
        // each handled only if present.
        WalletBean walletBean = JSONObject.parseObject(msg, WalletBean.class);
        if (count == 1) {
            count++;
            mMoneyCountTv.setText(walletBean.getBalance());
            mTotalMoney = Float.valueOf(walletBean.getBalance());
            withdraw_threshold = walletBean.getWithdraw_threshold();
            mWeiChat = walletBean.getWechat_nickname();
            SharePrefUtils.getInstance().setBindWxAccount(mWeiChat);
            // isBind is true when no nickname came back, and it sets the bind row's visibility.
            isBind = TextUtils.isEmpty(mWeiChat);
            ViewUtils.visibility(isBind, rl_wallet_bind);
        }
        List<WalletBean.ListBean> list = walletBean.getList();
        if (list != null && list.size() > 0) {
            // On page 1 the api is switched to flag 1 and the presenter started again, and the old
            // records are cleared before the new page is added, so a reload does not duplicate
            // rows.
            if (mApi.getPage() == 1) {
                mApi.setFlag(1);
                mPresenter.onStart();
                mWallets.clear();
            }
            mWallets.addAll(list);
            mWrapper.notifyDataSetChanged();
        }

        WalletBean.PageBean page = walletBean.getPage();
        if (page != null) {
            // Paging is taken from the server. With current 1 of 3 a loading footer is set; with 3
            // of 3 the wrapper gets status 2 instead.
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            if (mCurrentPage < mTotalPage) {
                mWrapper.setLoadMoreView(getLayoutInflater().inflate(R.layout.default_bottom_loading, rv_wallet_list, false));
            } else {
                mWrapper.changeStatus(2);
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
    }

    @Override
    public Loader<WalletPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new WalletPresenter(WalletActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<WalletPresenter> loader, WalletPresenter data) {
        // The presenter may outlive the activity through the loader, so the view is attached again
        // on each delivery.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mApi = new WalletApi();
        mApi.setRxAppCompatActivity(this);
        mApi.setPage(mCurrentPage);
        mApi.setShowProgress(false);
        mPresenter.setApi(mApi);
        // This later call wins, so the first request always asks for page 1 whatever mCurrentPage
        // held.
        mApi.setPage(1);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<WalletPresenter> loader) {
        mPresenter = null;
    }

    @Override
    public void onClick(View v) {
        // Each case either builds an intent, started at the end, or handles the click itself and
        // leaves intent null.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_wallet_bind:
                intent = new Intent(this, BindWeChatActivity.class);
                intent.putExtra("FLAG", 1);
                break;
            case R.id.tv_popup_call:
                mWindow.dismiss();
                // Paired with lightOff in the withdraw case, which runs before the popup is shown.
                lightOn();
                break;
            case R.id.btn_money_go: // 余额支出
                if (TextUtils.isEmpty(mWeiChat)) {
                    showSnackbarUtil("请先绑定微信账号!");
                } else {
                    // Withdrawal needs a bound account and a balance at least equal to the
                    // threshold; e.g. 8.5 against 10 shows the limit popup instead of opening
                    // RollOutActivity.
                    if (mTotalMoney >= withdraw_threshold) {
                        intent = new Intent(this, RollOutActivity.class);
                        // Both values are sent as strings, the threshold formatted from its int.
                        intent.putExtra("wallet_money", String.valueOf(mTotalMoney));
                        intent.putExtra("withdraw_threshold", String.valueOf(withdraw_threshold));
                    } else {
                        lightOff();
                        mWindow.setText(String.format(getString(R.string.moeny_astrict), "" + withdraw_threshold));
                        mWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                    }
                }
                break;
            case R.id.btn_money_on: // 余额充值
                intent = new Intent(this, RechargeMoneyActivity.class);
                break;
            case R.id.rl_wallet_hint: // 提现规则
                intent = new Intent(this, WalletRuleActivity.class);
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    private void showMenu(View v) {
        // Menu items are added in a fixed order, and the click handler below relies on that order:
        // 0 details, 1 WeChat account, 2 payment password.
        PopupMenu popupMenu = new PopupMenu(this);
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem(getResources().getString(R.string.wallet_red_packet_details)));
        if (TextUtils.isEmpty(mWeiChat)) {
            items.add(new MenuItem(getResources().getString(R.string.wallet_bind_wx_account)));
            // The menu is 120 dp wide when the bind label is used and 150 dp when the edit label
            // is used.
            popupMenu.setWidth(DensityUtils.dip2px(this, 120));
        } else {
            items.add(new MenuItem(getResources().getString(R.string.wallet_edit_wx_account)));
            popupMenu.setWidth(DensityUtils.dip2px(this, 150));
        }
        if (isPayWord) {
            items.add(new MenuItem(getResources().getString(R.string.wallet_modify_payword)));
        } else {
            items.add(new MenuItem(getResources().getString(R.string.wallet_setting_payword)));
        }
        popupMenu.setHeight(DensityUtils.dip2px(this, 165))
                .setShowIcon(false)
                .setShowBackground(false)
                .setShowAnimationStyle(false)
                .addMenuItems(items)
                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        Intent intent = null;
                        switch (position) {
                            case 0:
                                intent = new Intent(WalletActivity.this, WalletShareListActivity.class);
                                break;
                            case 1:
                                intent = new Intent(WalletActivity.this, BindWeChatActivity.class);
                                // FLAG 1 opens the bind screen for a first binding and 0 for
                                // changing an existing account, matching the label shown.
                                if (TextUtils.isEmpty(mWeiChat)) {
                                    intent.putExtra("FLAG", 1);
                                } else {
                                    intent.putExtra("FLAG", 0);
                                }
                                break;
                            case 2:
                                intent = new Intent(WalletActivity.this, SettingPayPasswordActivity.class);
                                // Without the extra the password screen is opened for a first-time
                                // setting.
                                if (isPayWord) {
                                    intent.putExtra(Constant.RESULT, "updatePassword");
                                }
                                break;
                        }
                        if (null != intent)
                            startActivity(intent);
                    }

                    @Override
                    public void onDismiss() {
                    }
                }).show(v, null, null);
    }

    /**
     * Parses a pay-info JSON; a value of 1 for exists_pay_password turns isPayWord on, while any
     * other value leaves it unchanged.
     */
    public void setPaywordInf(String result) {
        PayBean payBean = JSONObject.parseObject(result, PayBean.class);
        if (1 == payBean.getData().getExists_pay_password()) {
            isPayWord = true;
        }
    }
}
