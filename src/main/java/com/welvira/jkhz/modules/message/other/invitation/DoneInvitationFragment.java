/*
 * Shows a paged, pull-to-refresh RecyclerView of invitations requested through getMyInvitationList
 * with the fixed first argument "4". setLogic sets up the shared DoneApi at page 1, an HttpManager
 * that reports back to this fragment, and the adapter chain. initEvent then points both pull-down
 * and load-more at that same request object. onNext merges each reply into mMyInvitations, and
 * onError undoes a failed page advance. A tapped row opens InvitationMeetActivity with that row's
 * id.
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
import com.welvira.jkhz.define.AutoSwipeRefreshLayout;
import com.welvira.jkhz.modules.message.bean.MyInvitationBean;
import com.welvira.jkhz.modules.message.other.InvitationMeetActivity;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DoneInvitationFragment extends AbsFragment implements HttpOnNextListener {

    /**
     * Set by the view binding and cleared to null when it unbinds.
     */
    @BindView(R.id.asrl_invitation_my_list)
    AutoSwipeRefreshLayout asrl_invitation_my_list;
    @BindView(R.id.rv_invitation_my_list)
    RecyclerView rv_invitation_my_list;

    /**
     * Reused for all fetches; its page field tells onNext and onError which page the latest
     * request was for.
     */
    private DoneApi mApi = new DoneApi();
    private HttpManager mHttpManager;
    /**
     * Assigned in setAdapters; initEvent and onNext both use it, so setLogic has to run before
     * either of them.
     */
    private LoadMoreWrapper mWrapper;
    /**
     * Shared by the adapter and the item click handler, so click positions index directly into
     * this list.
     */
    private List<MyInvitationBean.ListBean> mMyInvitations = new ArrayList<>();
      // 实例化DoneInvitationFragment
    public static DoneInvitationFragment newInstance(String param) {
        DoneInvitationFragment fragment = new DoneInvitationFragment();
        Bundle args = new Bundle();
        // The param is put under the key "DONE"; this class never reads it.
        args.putString("DONE", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLoaderManager() {
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater) {
    }

    @Override
    protected void setLogic() {
        mApi.setPage(1);
        mApi.setShowProgress(false);
        mApi.setRxFragment(this);
        // With this fragment as the listener, replies from doHttpFragmentDeal come back into
        // onNext and onError.
        mHttpManager = new HttpManager(getContext(), this);
        // mWrapper only exists after this call; initEvent dereferences it immediately, so it would
        // throw a NullPointerException if called earlier.
        setAdapters();
    }

    @Override
    protected void initEvent() {
        asrl_invitation_my_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // On a page-1 reply, onNext clears the list first, so a pull-down replaces the
                // rows instead of adding to them.
                mApi.setPage(1);
                mHttpManager.doHttpFragmentDeal(mApi);
            }
        });
        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before sending and lowered again by onError if the request
                // fails. For example, current 4 of 4 becomes 5, which is above mTotalPage, so
                // nothing is requested.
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
        CommonAdapter<MyInvitationBean.ListBean> adapter = new CommonAdapter<MyInvitationBean.ListBean>(getContext(),
                R.layout.invitation_my_list, mMyInvitations) {
            // Binds one bean to a row: avatar thumbnail through Glide, a badge when verify_status
            // is "2", nickname, relative creation time, address and a status label from "0" to
            // "4". Statuses "3" and "4" are the only ones that change the label colour. A
            // non-numeric created_at makes Long.valueOf throw NumberFormatException.
            @Override
            protected void convert(ViewHolder holder, MyInvitationBean.ListBean bean, int position) {
                // getUser() and getAddress() are used without null checks, so each bean must carry
                // both.
                Glide.with(getActivity()).load(BitmapUtils.getThumbnail(bean.getUser().getAvatar())).into((ImageView) holder.getView(R.id.circle_bus_img));
                // 认证状态为"2"时显示认证标识
                holder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", bean.getUser().getVerify_status()) ? View.VISIBLE : View.GONE);
                // 姓名
                ((TextView) holder.getView(R.id.tv_bus_name)).setText(bean.getUser().getNickname());
                // 设置时间
                ((TextView) holder.getView(R.id.tv_bus_time)).setText(FormatTimeUtil.getDistanceTime(Long.valueOf(bean.getCreated_at())));
                // 地址
                ((TextView) holder.getView(R.id.tv_bus_district)).setText(bean.getAddress().getDetail());
                // 正在邀约
                if (TextUtils.equals("0", bean.getStatus())) {
                    ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.unhandle_invitation));
                }
                // 保留邀约
                else if (TextUtils.equals("1", bean.getStatus())) {
                    ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.keep_invitation));
                }
                // 已接受
                else if (TextUtils.equals("2", bean.getStatus())) {
                    // 待评价，获取评论状态
                    if (TextUtils.equals("1", bean.getIs_comment())) {
                        ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.wait_appraise));
                    } else {
                        ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.undone_invitation));
                    }
                }
                // 已完成
                else if (TextUtils.equals("3", bean.getStatus())) {
                    ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.done_invitation));
                    ((TextView) holder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.toolbar_right_text));
                }
                // 已取消
                else if (TextUtils.equals("4", bean.getStatus())) {
                    ((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.cancel_invitation));
                    ((TextView) holder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.login_account_hint));
                }
            }
        };
        // The position indexes mMyInvitations directly, and the row's id is passed on as the
        // "whos" extra.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), InvitationMeetActivity.class);
                intent.putExtra("whos", mMyInvitations.get(position).getId());
                getActivity().startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
            }

            @Override
            public void onClick(View view, int viewType, int position) {

            }
        });
        // CommonAdapter is wrapped first by EmptyWrapper and then by LoadMoreWrapper; this empty
        // view shows the completed-list hint string.
        EmptyWrapper emptyWrapper = new EmptyWrapper<>(adapter);
        // 构造空视图
        View null_view = LayoutInflater.from(getContext()).inflate(R.layout.self_null_invitation, rv_invitation_my_list, false);
        emptyWrapper.setEmptyView(null_view);
        ((TextView) null_view.findViewById(R.id.tv_invite_hint)).setText(getString(R.string.self_invitation_done));
        mWrapper = new LoadMoreWrapper<>(getContext(), emptyWrapper);
        rv_invitation_my_list.setAdapter(mWrapper);
        // The list is hidden until onNext reveals it; a failed first load keeps it hidden.
        rv_invitation_my_list.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        // The first load is started through the layout's autoRefresh, with mApi already at page 1.
        asrl_invitation_my_list.autoRefresh();
    }

    @Override
    protected int getContentViewID() {
        return R.layout.fragment_invitation_my;
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showErrorMessage(String msgCode) {

    }

    /**
     * Builds the request from the current page. For example, page 2 gives getMyInvitationList("4",
     * "2", "10").
     */
    class DoneApi extends BaseApi {

        /**
         * This is 0 until setLogic sets it to 1.
         */
        private int page;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        @Override
        public Observable getObservable(HttpService methods) {
            return methods.getMyInvitationList("4", page + "", "10");
        }
    }

    @Override
    public void onNext(String result, String method) {
        // Both refresh and load-more replies pass through here, so the spinner always stops.
        asrl_invitation_my_list.setRefreshing(false);
        MyInvitationBean myInvitationBean = JSONObject.parseObject(result, MyInvitationBean.class);
        List<MyInvitationBean.ListBean> list = myInvitationBean.getList();
        MyInvitationBean.PageBean pageBean = myInvitationBean.getPage();
        // Only a reply to a page-1 request clears the old rows; later pages are appended.
        if (1 == mApi.getPage()) {
            mMyInvitations.clear();
        }
        // With a null or empty list, the rows and counters are left as they are, though the
        // adapter is still notified.
        if (list != null && list.size() > 0) {
            mMyInvitations.addAll(list);
            if (pageBean != null) {
                // The server's current page and page count replace the local counters.
                mCurrentPage = pageBean.getCurrent_page();
                mTotalPage = pageBean.getPage_count();
                // For example, current 1 of 3 installs the loading footer, while current 3 of 3
                // sets the wrapper to status 2.
                if (mTotalPage > mCurrentPage) {
                    mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_invitation_my_list, false));
                } else {
                    mWrapper.changeStatus(2);
                }
            }
        }
        mWrapper.notifyDataSetChanged();
        rv_invitation_my_list.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Object API) {
        asrl_invitation_my_list.setRefreshing(false);
        // This undoes a failed load-more only. For example, with the counter at 2, a failed page-2
        // request returns it to 1, so the next scroll retries page 2; page-1 failures leave it
        // unchanged.
        if (mApi.getPage() == mCurrentPage && mCurrentPage > 1) {
            mCurrentPage--;
        }
    }
}
