/*
 * Shows a paged, pull-to-refresh list of invitations fetched through UnDoneApi, which requests
 * them with "3" as its first argument. setLogic prepares the request and builds the adapters:
 * CommonAdapter wrapped by EmptyWrapper and then by LoadMoreWrapper. initEvent connects
 * pull-to-refresh and load-more to HttpManager, and lazyLoad triggers the first load. onNext
 * parses each response, clears or extends mMyInvitations, and copies the paging data into the
 * superclass fields mCurrentPage and mTotalPage, which the load-more listener reads. onError stops
 * the spinner and steps that page counter back.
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

public class UndoneInvitationFragment extends AbsFragment implements HttpOnNextListener {

    @BindView(R.id.asrl_invitation_my_list)
    AutoSwipeRefreshLayout asrl_invitation_my_list;

    @BindView(R.id.rv_invitation_my_list)
    RecyclerView rv_invitation_my_list;

    /**
     * The single request object for every page; its page value selects what is fetched and tells
     * onNext whether to clear the list.
     */
    private UnDoneApi mApi = new UnDoneApi();
    private HttpManager mHttpManager;
    private LoadMoreWrapper mWrapper;
    /**
     * Shared by the adapter and the click handler; it is changed in place and shown only after
     * mWrapper is notified.
     */
    private List<MyInvitationBean.ListBean> mMyInvitations = new ArrayList<>();

    /**
     * Stores the given string in the fragment arguments under the key "UNDONE".
     */
    public static UndoneInvitationFragment newInstance(String UNDONE) {

        UndoneInvitationFragment fragment = new UndoneInvitationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("UNDONE", UNDONE);
        fragment.setArguments(bundle);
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
        // The first response is therefore treated as page 1 and clears the list; the request's own
        // progress display is off, and the swipe spinner is stopped in onNext and onError instead.
        mApi.setPage(1);
        mApi.setShowProgress(false);
        mApi.setRxFragment(this);
        // This fragment receives the results in onNext and the failures in onError.
        mHttpManager = new HttpManager(getContext(), this);

        // mWrapper only exists after this call, and initEvent uses it, so setLogic has to run
        // before initEvent.
        setAdapters();
    }

    @Override
    protected void initEvent() {
        asrl_invitation_my_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page 1, onNext drops the old rows before adding the fresh ones.
                mApi.setPage(1);
                mHttpManager.doHttpFragmentDeal(mApi);
            }
        });

        mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is raised before it is checked: page 1 of 2 becomes 2 and page 2 is
                // requested, while page 2 of 2 becomes 3 and nothing is sent.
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

        // Binds each invitation into R.layout.invitation_my_list straight from mMyInvitations.
        CommonAdapter bus_adapter = new CommonAdapter<MyInvitationBean.ListBean>(getContext(), R.layout.invitation_my_list, mMyInvitations) {

            @Override
            protected void convert(ViewHolder viewHolder, MyInvitationBean.ListBean listBean, int i) {
                // Each item must have a user and an address, and created_at must be numeric text
                // for Long.valueOf before FormatTimeUtil.getDistanceTime formats it; the approve
                // badge appears only for verify_status "2".
                Glide.with(getActivity()).load(BitmapUtils.getThumbnail(listBean.getUser().getAvatar())).into((ImageView) viewHolder.getView(R.id.circle_bus_img));
                viewHolder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2", listBean.getUser().getVerify_status())?View.VISIBLE:View.GONE);
                ((TextView) viewHolder.getView(R.id.tv_bus_name)).setText(listBean.getUser().getNickname());
                ((TextView) viewHolder.getView(R.id.tv_bus_time)).setText(FormatTimeUtil.getDistanceTime(Long.valueOf(listBean.getCreated_at())));
                ((TextView) viewHolder.getView(R.id.tv_bus_district)).setText(listBean.getAddress().getDetail());
                // Each status from "0" to "4" selects a string resource, with "2" choosing by
                // whether is_comment is "1". Only "3" and "4" change the text colour, and an
                // unknown status leaves the previous text.
                if (TextUtils.equals("0", listBean.getStatus())) {
                    ((TextView) viewHolder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.unhandle_invitation));
                } else if (TextUtils.equals("1", listBean.getStatus())) {
                    ((TextView) viewHolder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.keep_invitation));
                } else if (TextUtils.equals("2", listBean.getStatus())) {
                    if (TextUtils.equals("1", listBean.getIs_comment())) {
                        ((TextView) viewHolder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.wait_appraise));
                    } else {
                        ((TextView) viewHolder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.undone_invitation));
                    }
                } else if (TextUtils.equals("3", listBean.getStatus())) {
                    ((TextView) viewHolder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.done_invitation));
                    ((TextView) viewHolder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.toolbar_right_text));
                } else if (TextUtils.equals("4", listBean.getStatus())) {
                    ((TextView) viewHolder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.cancel_invitation));
                    ((TextView) viewHolder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.login_account_hint));
                }
            }
        };
        // A click opens InvitationMeetActivity with that item's id in the "whos" extra, taking
        // position as an index into mMyInvitations.
        bus_adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), InvitationMeetActivity.class);
                intent.putExtra("whos", mMyInvitations.get(position).getId());
                getActivity().startActivity(intent);
            }

            @Override
            public void onClick(View view, int id, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Shows the self_null_invitation view when there are no items, with the hint text set for
        // this list below.
        EmptyWrapper emptyWrapper = new EmptyWrapper(bus_adapter);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.self_null_invitation, rv_invitation_my_list, false);
        emptyWrapper.setEmptyView(inflate);

        TextView invite_hint = (TextView) inflate.findViewById(R.id.tv_invite_hint);
        invite_hint.setText(getString(R.string.self_invitation_unDone));
        // The load-more wrapper wraps everything else, so it goes on the RecyclerView, carries the
        // footer and is the adapter notified in onNext.
        mWrapper = new LoadMoreWrapper(getContext(), emptyWrapper);

        rv_invitation_my_list.setAdapter(mWrapper);
        // Stays hidden until onNext shows it, so the empty view does not appear before the first
        // response.
        rv_invitation_my_list.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        asrl_invitation_my_list.autoRefresh();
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

    @Override
    public void onNext(String string, String method) {
        // Stopped first, so the spinner ends even when the response contains no items.
        asrl_invitation_my_list.setRefreshing(false);
        MyInvitationBean myInvitationBean = JSONObject.parseObject(string, MyInvitationBean.class);
        List<MyInvitationBean.ListBean> list = myInvitationBean.getList();
        MyInvitationBean.PageBean page = myInvitationBean.getPage();

        // A page-1 result replaces the rows, so repeated refreshes do not duplicate them; other
        // pages are appended.
        if (1 == mApi.getPage()) {
            mMyInvitations.clear();
        }
        //请求结果
        if (list != null && list.size() > 0) {
            // The server's page object sets the paging state, replacing whatever the load-more
            // listener had counted.
            mMyInvitations.addAll(list);

            if (page != null) {
                mCurrentPage = page.getCurrent_page();
                mTotalPage = page.getPage_count();

                // With current_page 2 and page_count 4, 4 > 2 attaches the loading footer; with 4
                // of 4 the wrapper gets status 2 instead.
                if (mTotalPage > mCurrentPage) {
                    mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate(R.layout.default_bottom_loading, rv_invitation_my_list, false));
                } else {
                    mWrapper.changeStatus(2);
                }
            }
        }

        // Called even when nothing was added, so an emptied page-1 result is still reflected on
        // screen.
        mWrapper.notifyDataSetChanged();
        rv_invitation_my_list.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Object throwable) {
        asrl_invitation_my_list.setRefreshing(false);
        // If a load-more for page 3 fails, the request page and counter are both 3, so the counter
        // drops to 2 and the next scroll retries page 3. A failure on page 1 is left alone.
        if (mApi.getPage() == mCurrentPage && mCurrentPage > 1) {
            mCurrentPage--;
        }
    }

    /**
     * Holds the page to request and turns it into the HttpService call for this list.
     */
    class UnDoneApi extends BaseApi {
        private int page;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        @Override
        public Observable getObservable(HttpService methods) {
            // Passes "3", then the page as text, then "10"; the unhandled list makes the same call
            // with "1" first.
            return methods.getMyInvitationList("3",page+"","10" );
        }
    }
}
