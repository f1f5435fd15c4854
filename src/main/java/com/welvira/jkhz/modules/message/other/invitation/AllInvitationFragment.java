/*
 * Shows the user's invitations as a paged list with pull-to-refresh and load-more. setLogic builds
 * the adapters, sets up the reused request object and HttpManager, and starts a refresh. initEvent
 * sends a refresh as a page-1 request and a load-more as a request for the next page; it uses
 * mWrapper, so setAdapters must already have run. Every response reaches onNext, which clears the
 * shared list for page 1, appends rows, updates mCurrentPage and mTotalPage, and redraws. onError
 * only stops the spinner and rolls back a page advance.
 */
package com.welvira.jkhz.modules.message.other.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.EmptyWrapper;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.comm.MainActivity;
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.modules.message.bean.MyInvitationBean;
import com.welvira.jkhz.modules.message.other.InvitationMeetActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Describe: 邀饮的碎片
 */

public class AllInvitationFragment extends AbsFragment implements HttpOnNextListener {

    @BindView(R.id.asrl_invitation_my_list)
    AutoSwipeRefreshLayout asrl_invitation_my_list;                                 //下拉刷新控件
    @BindView(R.id.rv_invitation_my_list)
    RecyclerView rv_invitation_my_list;                                             //展示列表
    /**
     * One request object is reused for every page, and onNext reads its page to decide whether to
     * replace or append.
     */
    private AllInvitationApi mApi = new AllInvitationApi();
    private HttpManager mHttpManager;
    /**
     * This list is handed to the item adapter in setAdapters; onNext changes it with clear and
     * addAll and then notifies mWrapper.
     */
    private List<MyInvitationBean.ListBean> mMyInvitations = new ArrayList<>();     //数据列表
    private LoadMoreWrapper mWrapper;


    public static AllInvitationFragment newInstance(String param) {
        AllInvitationFragment fragment = new AllInvitationFragment();
        Bundle args = new Bundle();
        args.putString("ALL", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void initView(View view, LayoutInflater inflater) {

    }

    @Override
    protected void setLogic() {
        // Adapters are built first, so the RecyclerView and mWrapper exist before initEvent or any
        // response uses them.
        setAdapters();
        // Starting at page 1 makes the first response replace the list instead of appending to it.
        mApi.setPage(1);
        // The swipe layout's own spinner shows the loading, so the request shows no progress UI.
        mApi.setShowProgress(false);
        mApi.setRxFragment(this);
        mHttpManager = new HttpManager(getContext(), this);
        asrl_invitation_my_list.autoRefresh();
    }

    @Override
    protected void initEvent() {
        asrl_invitation_my_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 tells onNext to clear the old rows before adding new ones.
                mApi.setPage(1);
                mHttpManager.doHttpFragmentDeal(mApi);
            }
        });
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is advanced before the check; for example, current 2 of 3 requests
                // page 3, while current 3 of 3 becomes 4 and sends nothing.
                mCurrentPage++;
                if (mCurrentPage <= mTotalPage) {
                    mApi.setPage(mCurrentPage);
                    mHttpManager.doHttpFragmentDeal(mApi);
                }
            }
        });
    }


    @Override
    protected void setAdapters() {
        rv_invitation_my_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_invitation_my_list.setHasFixedSize(true);
        //设置适配器 预先设置了空
        CommonAdapter<MyInvitationBean.ListBean> mAdapter = new CommonAdapter<MyInvitationBean.ListBean>(getContext(), R.layout.invitation_my_list, mMyInvitations) {
            @Override
            protected void convert(ViewHolder holder, MyInvitationBean.ListBean item, int position) {
                // Only a verify_status of "2" shows the approval badge; any other value hides it.
                Glide.with(getActivity()).load(BitmapUtils.getThumbnail(item.getUser().getAvatar())).into((ImageView) holder.getView(R.id.circle_bus_img));
                int hintVisibility = TextUtils.equals("2", item.getUser().getVerify_status()) ? View.VISIBLE : View.GONE;
                holder.getView(R.id.tv_bus_approve).setVisibility(hintVisibility);
                ((TextView) holder.getView(R.id.tv_bus_name)).setText(item.getUser().getNickname());
                ((TextView) holder.getView(R.id.tv_bus_time)).setText(FormatTimeUtil.getDistanceTime(Long.valueOf(item.getCreated_at())));
                ((TextView) holder.getView(R.id.tv_bus_district)).setText(item.getAddress().getDetail());
                //根据状态显示
                if (TextUtils.equals("0", item.getStatus())) {
                    ((TextView) holder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.level_yellow_bg));
                    ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.unhandle_invitation));
                } else if (TextUtils.equals("1", item.getStatus())) {
                    ((TextView) holder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.level_yellow_bg));
                    ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.keep_invitation));
                } else if (TextUtils.equals("2", item.getStatus())) {
                    ((TextView) holder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.level_yellow_bg));
                    // Inside status "2", is_comment "1" shows the awaiting-appraisal text and any
                    // other value shows the unfinished text; a status outside "0" to "4" leaves
                    // the state view's text and color as they were.
                    if (TextUtils.equals("1", item.getIs_comment())) {
                        //等待评价的状态所有
                        ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.wait_appraise));
                    } else {
                        //处于未完成的状态下
                        ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.undone_invitation));
                    }
                } else if (TextUtils.equals("3", item.getStatus())) {
                    ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.done_invitation));
                    ((TextView) holder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.toolbar_right_text));
                } else if (TextUtils.equals("4", item.getStatus())) {
                    ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.cancel_invitation));
                    ((TextView) holder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.login_account_hint));
                }
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), InvitationMeetActivity.class);
                // The click position indexes mMyInvitations directly, and the item's id is passed
                // to the detail screen as "whos".
                intent.putExtra("whos", mMyInvitations.get(position).getId());
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }

            @Override
            public void onClick(View view, int tag, final int pos) {
            }
        });

        // Wrapping order is item adapter, then empty view, then load-more footer, so the empty
        // view appears when mMyInvitations has no rows.
        EmptyWrapper mEmpWrapper = new EmptyWrapper(mAdapter);
        View empView = LayoutInflater.from(getContext()).inflate(R.layout.self_null_invitation, rv_invitation_my_list, false);
        mEmpWrapper.setEmptyView(empView);
        View viewById = empView.findViewById(R.id.tv_invite_go);
        // The invite button in the empty layout is made visible here.
        viewById.setVisibility(View.VISIBLE);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // Opens MainActivity with NOTIFICATION set to 100 and finishes the current host
                // activity.
                intent.putExtra("NOTIFICATION", 100);
                startActivity(intent);
                getActivity().finish();
            }
        });
        //添加底部的进度条
        mWrapper = new LoadMoreWrapper(getContext(), mEmpWrapper);
        // The RecyclerView gets the outermost wrapper, so every change notification goes through
        // mWrapper.
        rv_invitation_my_list.setAdapter(mWrapper);
        // The list stays hidden until the first onNext, so the empty view is not shown before any
        // data has arrived.
        rv_invitation_my_list.setVisibility(View.GONE);
    }


    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_invitation_my;
    }


    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showErrorMessage(String errorMessage) {
    }

    //Retrofit请求结果的返回
    @Override
    public void onNext(String results, String method) {
        // The spinner is stopped for both refresh and load-more responses.
        asrl_invitation_my_list.setRefreshing(false);
        MyInvitationBean alcoholBean = JSONObject.parseObject(results, MyInvitationBean.class);
        List<MyInvitationBean.ListBean> list = alcoholBean.getList();
        MyInvitationBean.PageBean page = alcoholBean.getPage();
        // A page-1 response replaces the list; later pages are appended.
        if (1 == mApi.getPage()) {
            mMyInvitations.clear();
        }
        // An empty or missing list leaves the page counters and footer untouched and only redraws.
        if (list != null && list.size() > 0) {
            mMyInvitations.addAll(list);
            if (page != null) {
                mCurrentPage = page.getCurrent_page();
                mTotalPage = page.getPage_count();
                // For example, current_page 1 with page_count 3 installs the loading footer, while
                // 3 of 3 calls changeStatus(2) instead.
                if (mTotalPage > mCurrentPage) {
                    //还有下一页 显示加载更多
                    View loadview = LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_invitation_my_list, false);
                    mWrapper.setLoadMoreView(loadview);
                } else {
                    mWrapper.changeStatus(2);
                }
            }
        }
        mWrapper.notifyDataSetChanged();
        rv_invitation_my_list.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Object e) {
        asrl_invitation_my_list.setRefreshing(false);
        // The counter is rolled back only when the failed request was for the page just advanced
        // to and that page is above 1; for example, a failed page-3 load returns it to 2, so the
        // next scroll asks for page 3 again.
        if (mApi.getPage() == mCurrentPage && mCurrentPage > 1) {
            mCurrentPage--;
        }
    }


    /**
     * The request asks for a fixed type "0" with 10 rows per page, and only the page number
     * changes.
     */
    class AllInvitationApi extends BaseApi {
        private int page;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        @Override
        public Observable getObservable(HttpService httpService) {
            // All three arguments are sent as strings, so page is turned into text here.
            return httpService.getMyInvitationList("0", page + "", "10");
        }

    }
}
