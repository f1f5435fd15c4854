/*
 * Shows another user's evaluations: tag chips, a list of written comments, interview counts and a
 * button to write a new evaluation. The flow starts in initLoaderManager, which gets the presenter
 * through the activity's loader manager. onLoadFinished then builds a HisEvaluateApi for the user
 * in the arguments. On its first run it renders any cached JSON and, after 400 ms, starts the
 * presenter. Every JSON reply reaches showMessage, which parses it into mEvaluate and rebuilds all
 * views in setAdapters. Row actions reuse the one shared mApi, overwriting its flag and comment id
 * before restarting the presenter.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.EvaluationAdapter;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.comm.MyApplication;
import com.welvira.jkhz.define.CheckBoxWithLeftIcon;
import com.welvira.jkhz.define.Flowlayout;
import com.welvira.jkhz.define.SListView;
import com.welvira.jkhz.listener.OnGetSimpleViewHeightListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.invitation.api.HisEvaluateApi;
import com.welvira.jkhz.modules.invitation.bean.HisEvaluateBean;
import com.welvira.jkhz.modules.invitation.presenter.HisEvaluatePresenter;
import com.welvira.jkhz.modules.message.other.AppraiseActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.bumptech.glide.Glide;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The presenter is kept by a loader rather than the fragment, so the same presenter instance can
 * be handed back when the fragment is recreated.
 */
@Deprecated
public class HisEvaluateFragment extends AbsFragment<HisEvaluatePresenter> implements LoaderManager.LoaderCallbacks<HisEvaluatePresenter>, View.OnClickListener {

    /**
     * Each view field below is assigned by HisEvaluateFragment_ViewBinding by resource id and set
     * back to null on unbind.
     */
    @BindView(R.id.lv_invite_evaluate_list)
    SListView lv_invite_evaluate_list;
    @BindView(R.id.ll_invite_expression)
    LinearLayout ll_invite_expression;
    @BindView(R.id.tv_invite_evaluate_count)
    TextView tv_invite_evaluate_count;
    @BindView(R.id.tv_item_nobody)
    TextView tv_item_nobody;
    @BindView(R.id.fl_invite_evaluate_expression)
    Flowlayout fl_invite_evaluate_expression;
    @BindView(R.id.tv_itm_detail_apprise)
    TextView tv_itm_detail_apprise;
    @BindView(R.id.tv_invite_evaluate_goto)
    TextView tv_invite_evaluate_goto;
    @BindView(R.id.tv_invite_evaluate_invite)
    TextView tv_invite_evaluate_invite;

    /**
     * Last parsed reply; it stays null until showMessage runs, and setAdapters and onClick both
     * read it.
     */
    private HisEvaluateBean mEvaluate;
    /**
     * Comes from the "whos" argument. It is the request's to_uid, part of the cache key and the
     * "to_users" extra for the appraise screen.
     */
    private String mUserId = "";
    private String mUserName = "";
    /**
     * Makes the cache read and the delayed first request happen once per fragment instance, even
     * if onLoadFinished is delivered again.
     */
    private boolean isLoaded;
    /**
     * One request object shared by the first load and by every row action; each action changes its
     * flag and comment id in place.
     */
    private HisEvaluateApi mApi;
    /**
     * Set only when the host implements the interface, yet setAdapters calls it with no null
     * check, so the host activity must implement it.
     */
    private OnGetSimpleViewHeightListener mHeightListener;

    /**
     * Stores param under the TAG key; onLoadFinished reads the "whos" and "nickName" keys, which
     * this method does not put in.
     */
    public static HisEvaluateFragment newInstance(String param) {
        HisEvaluateFragment fragment = new HisEvaluateFragment();
        Bundle args = new Bundle();
        args.putString(TAG, param);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {//for activity
        super.onAttach(context);
        if (context instanceof OnGetSimpleViewHeightListener) {
            mHeightListener = (OnGetSimpleViewHeightListener) context;
        }
    }


    @Override
    protected void initView(View view, LayoutInflater inflater) {

    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {
        // Only the appraise button is wired here; rows get their listeners inside the list
        // adapter's convert.
        tv_itm_detail_apprise.setOnClickListener(this);
    }

    @Override
    protected void setAdapters() {
        // Expects the reply to contain non-null data and page objects; only the tag and comment
        // lists are null-checked.
        List<HisEvaluateBean.DataBean.TagBean> tags = mEvaluate.getData().getTag();
        List<HisEvaluateBean.ListBean> list = mEvaluate.getList();
        HisEvaluateBean.PageBean page = mEvaluate.getPage();
        // Copies the paging state from the reply into page fields the base fragment declares.
        mCurrentPage = page.getCurrent_page();
        mTotalPage = page.getPage_count();
        // The empty-state text appears only when both tags and comments are missing or empty; a
        // single tag or comment is enough to show the evaluation block.
        if ((tags != null && tags.size() > 0) || (list != null && list.size() > 0)) {
            tv_item_nobody.setVisibility(View.GONE);
            ll_invite_expression.setVisibility(View.VISIBLE);
            // Both branches use the same format string; a total of 12 gives "12" and a total of 0
            // gives "0".
            tv_invite_evaluate_count.setText(
                    page.getTotal_count() != 0 ?
                            String.format(getString(R.string.invitation_detail_count), "" + page.getTotal_count()) :
                            String.format(getString(R.string.invitation_detail_count), "0")
            );
        } else {
            tv_item_nobody.setVisibility(View.VISIBLE);
            ll_invite_expression.setVisibility(View.GONE);
        }

        if (tags != null && tags.size() > 0) {
            fl_invite_evaluate_expression.setVisibility(View.VISIBLE);
            EvaluationAdapter adapter = new EvaluationAdapter(tags, getContext());
            fl_invite_evaluate_expression.setAdapter(adapter);
        } else {
            fl_invite_evaluate_expression.setVisibility(View.GONE);
        }

        // The write-evaluation button is shown only when is_comment is 0 and hidden for any other
        // value.
        if (mEvaluate.getData().getIs_comment() == 0) {
            tv_itm_detail_apprise.setVisibility(View.VISIBLE);
        } else {
            tv_itm_detail_apprise.setVisibility(View.GONE);
        }
        // Appends each count and the unit " 次"; when interview is null the two labels keep
        // whatever text they already had.
        if (mEvaluate.getData().getInterview() != null) {
            tv_invite_evaluate_goto.setText(getString(R.string.tv_item_appointment) + mEvaluate.getData().getInterview().getInterview_count() + " 次");
            tv_invite_evaluate_invite.setText(getString(R.string.tv_item_no_appointment) + mEvaluate.getData().getInterview().getFinish_count() + " 次");
        }
        if (list != null && list.size() > 0) {
            // The adapter is replaced only when there are comments, so an empty reply leaves the
            // previous rows in place.
            CommonLvAdapter<HisEvaluateBean.ListBean> adapter = new CommonLvAdapter<HisEvaluateBean.ListBean>(getContext(), list, R.layout.invite_detail_evaluate_item) {
                @Override
                public void convert(ViewLvHolder holder, View view, final HisEvaluateBean.ListBean listBean, int position) {
                    // Loads the avatar thumbnail at 50 dp by 50 dp, converted to pixels, with a
                    // placeholder while it loads.
                    Glide.with(MyApplication.sContext).load(BitmapUtils
                            .getThumbnail(listBean.getUser().getAvatar())).override(DensityUtils.dip2px(HisEvaluateFragment.this.getContext(), 50), DensityUtils.dip2px(HisEvaluateFragment.this.getContext(), 50))
                            .placeholder(R.drawable.default_icon_bg)
                            .into((ImageView) holder.getView(R.id.iv_invite_evaluate_photo));
                    // The certification mark shows only when verify_status is exactly "2".
                    holder.getView(R.id.view_invite_evaluate_certification).setVisibility(TextUtils.equals("2", listBean.getUser().getVerify_status()) ? View.VISIBLE : View.GONE);
                    TextView tv_invite_evaluate_name = (TextView) holder.getView(R.id.tv_invite_evaluate_name);
                    View view_invite_evaluate_divider = holder.getView(R.id.view_invite_evaluate_divider);
                    TextView tv_invite_evaluate_company = (TextView) holder.getView(R.id.tv_invite_evaluate_company);
                    View view_invite_evaluate_divider2 = holder.getView(R.id.view_invite_evaluate_divider2);
                    TextView tv_invite_evaluate_position = (TextView) holder.getView(R.id.tv_invite_evaluate_position);
                    // With no nickname, the name and first divider are hidden. Otherwise the
                    // company is always hidden, and the second divider shows only when a position
                    // is set.
                    if (TextUtils.isEmpty(listBean.getUser().getNickname())) {
                        tv_invite_evaluate_name.setVisibility(View.GONE);
                        view_invite_evaluate_divider.setVisibility(View.GONE);
                    } else {
                        tv_invite_evaluate_name.setVisibility(View.VISIBLE);
                        tv_invite_evaluate_name.setText(listBean.getUser().getNickname());
                        tv_invite_evaluate_company.setVisibility(View.GONE);
                        view_invite_evaluate_divider.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(listBean.getUser().getPosition())) {
                            view_invite_evaluate_divider2.setVisibility(View.GONE);
                        } else {
                            tv_invite_evaluate_position.setText(listBean.getUser().getPosition());
                            view_invite_evaluate_divider2.setVisibility(View.VISIBLE);
                        }
                    }
                    holder.setText(R.id.tv_invite_evaluate_content, listBean.getContent());
                    holder.setText(R.id.tv_invite_evaluate_time, FormatTimeUtil.getDistanceSecond(Long.valueOf(listBean.getCreated_at())));
                    holder.setText(R.id.tv_invite_evaluate_label, listBean.getStar_summary());
                    CheckBoxWithLeftIcon cb_invite_evaluate_useful = (CheckBoxWithLeftIcon) holder.getView(R.id.cb_invite_evaluate_useful);
                    // The box is checked only for is_useful "1"; any other value, null included,
                    // leaves it unchecked.
                    if (TextUtils.equals("1", listBean.getIs_useful())) {
                        cb_invite_evaluate_useful.setChecked(true);
                    } else {
                        cb_invite_evaluate_useful.setChecked(false);
                    }
                    View delete = holder.getView(R.id.cb_invite_evaluate_delete);
                    // The delete control shows only on comments whose created_by matches the
                    // signed-in user's id as text.
                    if (TextUtils.equals("" + SharePrefUtils.getInstance().getId(), listBean.getCreated_by())) {
                        delete.setVisibility(View.VISIBLE);
                    } else {
                        delete.setVisibility(View.GONE);
                    }
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flag 3 with this comment's id, sent without a progress indicator;
                            // the presenter's reply comes back through showMessage.
                            mApi.setFlag(3);
                            mApi.setComment_id(listBean.getId());
                            mApi.setShowProgress(false);
                            mPresenter.onStart();
                        }
                    });
                    cb_invite_evaluate_useful.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Rows are recycled, so setChecked during binding can fire a listener
                            // left from the previous row. isPressed passes only real taps through.
                            if (buttonView.isPressed()) {
                                // The flag comes from the stored is_useful, not from isChecked:
                                // "1" sends flag 2 and anything else sends flag 1.
                                if (TextUtils.equals("1", listBean.getIs_useful())) {
                                    //取消有用
                                    mApi.setFlag(2);
                                    mApi.setComment_id(listBean.getId());
                                    mApi.setShowProgress(false);
                                    mPresenter.onStart();
                                } else {
                                    //设置有用
                                    mApi.setFlag(1);
                                    mApi.setComment_id(listBean.getId());
                                    mApi.setShowProgress(false);
                                    mPresenter.onStart();
                                }
                            }
                        }
                    });
                }
            };
            lv_invite_evaluate_list.setAdapter(adapter);
        }
        // Reports the list height plus 250 dp under key 1. For example, a 600 px list with
        // dip2px(250) of 500 px reports 1100.
        mHeightListener.onGetHeight(1, lv_invite_evaluate_list.getRealHeight() + DensityUtils.dip2px(getContext(), 250));
        LogUtils.i("HisEvaluateFragment", "======onGetHeight==========" + (lv_invite_evaluate_list.getRealHeight() + DensityUtils.dip2px(getContext(), 250)));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_hisevaluate;
    }

    @Override
    public void showMessage(String msg) {
        // Used both for the cached entry and for presenter replies; each call replaces the whole
        // model and rebuilds every view.
        mEvaluate = JSONObject.parseObject(msg, HisEvaluateBean.class);
        LogUtils.i("HisEvaluateFragment", "====123132=====" + msg);
        setAdapters();
    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public Loader<HisEvaluatePresenter> onCreateLoader(int id, Bundle args) {
        // The factory runs only when the loader has no presenter yet; otherwise the existing
        // presenter is delivered.
        return new PresenterLoader<>(getContext(), new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new HisEvaluatePresenter(getContext());
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<HisEvaluatePresenter> loader, HisEvaluatePresenter data) {
        LogUtils.i(TAG, "=====onLoadFinished====E=");
        // The arguments must not be null and should carry "whos" and "nickName"; a missing "whos"
        // leaves mUserId null.
        Bundle arguments = getArguments();
        mUserId = arguments.getString("whos");
        mUserName = arguments.getString("nickName");
        mApi = new HisEvaluateApi();
        mApi.setTo_uid(mUserId);
        mApi.setPage(1);
        mApi.setRxFragment(this);
        // The presenter must be attached and given mApi before the delayed onStart below fires.
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mPresenter.setApi(mApi);

        if (!isLoaded) {
            isLoaded = true;
            // The key joins BASE_URL, this class name and the user id, so each user has a separate
            // cached reply, which is rendered before any network result.
            Entry entry = YaoyueManager.getInstance().queryEntry(Constant.BASE_URL + this.getClass().getName() + mUserId);
            if (entry != null) {
                showMessage(entry.getJson());
            }

            // Waits 400 ms, then starts the presenter on the main thread; the subscription is not
            // stored, so nothing here cancels it.
            Observable.timer(400L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            mPresenter.onStart();
                        }
                    });
        }
    }

    @Override
    public void onLoaderReset(Loader<HisEvaluatePresenter> loader) {
        // Drops the reference so the fragment no longer uses a presenter the loader has released.
        mPresenter = null;
    }

    @Override
    protected void initLoaderManager() {
        // Uses the activity's loader manager with id 1004, so the presenter lives as long as the
        // activity and the id must not clash with other loaders there.
        getActivity().getSupportLoaderManager().initLoader(1004, null, this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_itm_detail_apprise:
                intent = new Intent(getActivity(), AppraiseActivity.class);
                intent.putExtra("to_users", mUserId);
                // Reads mEvaluate, so a reply must have been shown before this button is tapped.
                intent.putExtra("from_user", mEvaluate.getData().getInterview_id());
                startActivity(intent);
                break;
        }
    }
}
