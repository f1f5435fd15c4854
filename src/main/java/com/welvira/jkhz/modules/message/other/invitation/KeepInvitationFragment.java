/*
 * Shows the user's invitations, requested with status filter "2", in a pull-to-refresh list that
 * loads ten per page. setLogic prepares the KeepApi request and the HttpManager, then builds the
 * adapter chain of CommonAdapter, EmptyWrapper and LoadMoreWrapper. initEvent uses mWrapper, which
 * setAdapters creates, so setAdapters must run first. Refresh requests page 1, and load-more
 * requests the next page while it stays within mTotalPage. onNext parses each response into the
 * shared list and updates the paging footer, and onError steps the page counter back.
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

public class KeepInvitationFragment extends AbsFragment implements HttpOnNextListener {
	@BindView(R.id.asrl_invitation_my_list)
	AutoSwipeRefreshLayout asrl_invitation_my_list;
	@BindView(R.id.rv_invitation_my_list)
	RecyclerView rv_invitation_my_list;

	/**
	 * This list is backing data for the adapter, so onNext edits it in place instead of replacing
	 * it, and onItemClick indexes it by adapter position.
	 */
	private List<MyInvitationBean.ListBean> mMyInvitations = new ArrayList<>();

	private LoadMoreWrapper mWrapper;
	private HttpManager mHttpManager;

	/**
	 * Holds the page number sent with each request, and onNext and onError read it back to learn
	 * which page a response belongs to.
	 */
	private KeepApi mApi = new KeepApi();

	/**
	 * Puts param in the arguments under the key "KEEP".
	 */
	public static KeepInvitationFragment newInstance(String param) {
		KeepInvitationFragment myFragment = new KeepInvitationFragment();
		Bundle args = new Bundle();
		args.putString("KEEP", param);
		myFragment.setArguments(args);
		return myFragment;
	}

	@Override
	protected void initLoaderManager() {

	}

	@Override
	protected void initView(View rootView, LayoutInflater inflater) {

	}

	@Override
	protected void setLogic() {
		// Begins at page 1, so the first response clears the list before filling it.
		mApi.setPage(1);
		mApi.setShowProgress(false);
		mApi.setRxFragment(this);

		// This fragment is passed as the listener that receives onNext and onError for every
		// request.
		mHttpManager = new HttpManager(getContext(), this);

		setAdapters();
	}

	@Override
	protected void initEvent() {
		asrl_invitation_my_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh always goes back to page 1, so onNext replaces the list instead
				// of appending to it.
				mApi.setPage(1);
				mHttpManager.doHttpFragmentDeal(mApi);
			}
		});

		mWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// mCurrentPage and mTotalPage are inherited counters. With current 1 and total 3,
				// this becomes 2 and page 2 is requested. With current 3 and total 3, it becomes 4
				// and no request is sent.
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
		rv_invitation_my_list.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false));
		rv_invitation_my_list.setHasFixedSize(true);
		CommonAdapter adapter = new CommonAdapter<MyInvitationBean.ListBean>
				(getContext(), R.layout.invitation_my_list, mMyInvitations) {
			@Override
			protected void convert(ViewHolder holder, MyInvitationBean.ListBean bean, int position) {
				// Loads the thumbnail form of the user's avatar into the row's image view.
				Glide.with(getActivity()).load(BitmapUtils.getThumbnail(bean.getUser().getAvatar()))
						.into((ImageView) holder.getView(R.id.circle_bus_img));
				// The approval badge shows only when verify_status is exactly "2".
				holder.getView(R.id.tv_bus_approve).setVisibility(TextUtils.equals("2",
						bean.getUser().getVerify_status()) ? View.VISIBLE : View.GONE);
				((TextView) holder.getView(R.id.tv_bus_name)).setText(bean.getUser().getNickname());
				((TextView) holder.getView(R.id.tv_bus_time)).setText(FormatTimeUtil.
						getDistanceTime(Long.valueOf(bean.getCreated_at())));
				((TextView) holder.getView(R.id.tv_bus_district)).setText(bean.getAddress().getDetail());
				// Status codes map to labels: "0" unhandled, "1" keep, "2" depends on is_comment,
				// "3" done, "4" cancelled. Only "3" and "4" also set a text colour.
				if (TextUtils.equals("0", bean.getStatus())) {
					((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.unhandle_invitation));
				} else if (TextUtils.equals("1", bean.getStatus())) {
					((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.keep_invitation));
				} else if (TextUtils.equals("2", bean.getStatus())) {
					// Under status "2", an is_comment of "1" shows the awaiting-appraisal label,
					// and any other value shows the undone label.
					if (TextUtils.equals("1",bean.getIs_comment())) {
						((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.wait_appraise));
					} else {
						((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.undone_invitation));
					}
				} else if (TextUtils.equals("3", bean.getStatus())) {
					((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.done_invitation));
					((TextView) holder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.toolbar_right_text));
				} else if (TextUtils.equals("4", bean.getStatus())) {
					((TextView) holder.getView(R.id.tv_bus_state)).setText(getResources().getString(R.string.cancel_invitation));
					((TextView) holder.getView(R.id.tv_bus_state)).setTextColor(getResources().getColor(R.color.login_account_hint));
				}
			}
		};
		adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
			@Override
			public void onClick(View view, int type, int position) {

			}

			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				Intent intent = new Intent(getActivity(), InvitationMeetActivity.class);
				// The position indexes mMyInvitations directly, and the invitation id goes to
				// InvitationMeetActivity under the extra "whos".
				intent.putExtra("whos", mMyInvitations.get(position).getId());
				getActivity().startActivity(intent);
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		// When the list is empty, the wrapper shows the self_null_invitation layout with its hint
		// set to self_invitation_keep.
		EmptyWrapper<MyInvitationBean.ListBean> wrapper = new EmptyWrapper<>(adapter);
		View emptyView = LayoutInflater.from(getContext())
				.inflate(R.layout.self_null_invitation, rv_invitation_my_list, false);
		wrapper.setEmptyView(emptyView);
		TextView tv_text = (TextView) emptyView.findViewById(R.id.tv_invite_hint);
		tv_text.setText(getString(R.string.self_invitation_keep));
		// LoadMoreWrapper is the outermost adapter. It is kept in mWrapper so onNext can notify it
		// and switch its footer.
		mWrapper = new LoadMoreWrapper<>(getContext(), wrapper);
		rv_invitation_my_list.setAdapter(mWrapper);
		// The list stays hidden until the first onNext makes it visible.
		rv_invitation_my_list.setVisibility(View.GONE);
	}

	@Override
	protected int getContentViewID() {
		return R.layout.fragment_invitation_my;
	}

	@Override
	protected void lazyLoad() {
		asrl_invitation_my_list.autoRefresh();
	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void showErrorMessage(String e) {

	}

	@Override
	public void onNext(String resulted, String method) {
		// The spinner is stopped for both refresh and load-more responses.
		asrl_invitation_my_list.setRefreshing(false);
		final MyInvitationBean myInvitationBean = JSONObject.parseObject(resulted, MyInvitationBean.class);
		List<MyInvitationBean.ListBean> list = myInvitationBean.getList();
		MyInvitationBean.PageBean page = myInvitationBean.getPage();
		// A page-1 response clears old rows first, while a later page is appended. An empty or
		// null list adds nothing, and a null page leaves the counters unchanged.
		if (1 == mApi.getPage()) {
			mMyInvitations.clear();
		}
		if (list != null && list.size() > 0) {
			mMyInvitations.addAll(list);
			if (page != null) {
				mCurrentPage = page.getCurrent_page();
				mTotalPage = page.getPage_count();
				// With current_page 1 and page_count 3, a loading footer is attached. With
				// current_page 3 and page_count 3, the no-more state is set.
				if (mTotalPage > mCurrentPage) {
					mWrapper.setLoadMoreView(LayoutInflater.from(getContext()).inflate
							(R.layout.default_bottom_loading, rv_invitation_my_list, false));
				} else {
					// no further pages to load
					mWrapper.changeStatus(2);
				}
			}
		}
		// Notifies the adapter actually set on the RecyclerView, so the wrapped adapters redraw
		// too.
		mWrapper.notifyDataSetChanged();
		rv_invitation_my_list.setVisibility(View.VISIBLE);
	}

	@Override
	public void onError(Object e) {
		asrl_invitation_my_list.setRefreshing(false);
		// A failed load of a page above 1 rolls the counter back. For example, if page 2 fails,
		// mCurrentPage drops to 1 and the next load-more asks for page 2 again.
		if (mApi.getPage() == mCurrentPage && mCurrentPage > 1) {
			mCurrentPage--;
		}
	}

	/**
	 * A request descriptor whose getObservable builds the invitation-list call from the current
	 * page.
	 */
	class KeepApi extends BaseApi {

		private int page;

		public int getPage() {
			return page;
		}

		public void setPage(int page) {
			this.page = page;
		}

		@Override
		public Observable getObservable(HttpService methods) {
			// Sends status "2", the page as a decimal string, and a page size of "10".
			return methods.getMyInvitationList("2", page + "", "10");
		}
	}
}
