package com.welvira.jkhz.modules.message.other;

import android.content.Intent;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.wrapper.LoadMoreWrapper;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.NormalDecoration;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.communication.other.IndustryActivity;
import com.welvira.jkhz.modules.message.api.SystemMessageApi;
import com.welvira.jkhz.modules.message.bean.SystemMessageBean;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.other.delegate.SystemMessageDelegate;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.other.SystemInfoActivity;
import com.welvira.jkhz.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends RxBaseActivity<SimplePresenter<SystemMessageActivity, SystemMessageApi>> implements MultiItemTypeAdapter.OnItemClickListener {

    @BindView(R.id.root)
    RelativeLayout mRoot;
    @BindView(R.id.rlv_list_view)
    RecyclerView mRlvListView;
    @BindView(R.id.title)
    TitleStyleView mTitle;
    @BindView(R.id.data_null)
    LinearLayout mDataNull;
    private LoadMoreWrapper mWrapper;
    private SystemMessageApi mSystemMessageApi;
    private MultiItemTypeAdapter<SystemMessageBean.ListBean> mTypeAdapter;
    private List<SystemMessageBean.ListBean> mMessageList = new ArrayList<>();
    private View mInflate;
    private SystemMessageBean mSystemMessageBean;

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_system_message;
    }

    @Override
    public void showMessage(String json) {
        mSystemMessageBean = mGson.fromJson(json, SystemMessageBean.class);
        SystemMessageBean.PageBean page = mSystemMessageBean.getPage();
        List<SystemMessageBean.ListBean> listBeen = mSystemMessageBean.getList();
        if (mSystemMessageApi.getFlag() == 0) {
            if (null != listBeen && listBeen.size() > 0) {
                mDataNull.setVisibility(View.GONE);
                mMessageList.addAll(listBeen);
                mWrapper.notifyDataSetChanged();
            } else {
                mDataNull.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != listBeen && listBeen.size() > 0) {
                mMessageList.addAll(listBeen);
                mWrapper.notifyDataSetChanged();
            }
        }
        if (null != page) {
            mCurrentPage = page.getCurrent_page();
            mTotalPage = page.getPage_count();
            if (mCurrentPage < mTotalPage) {
                mWrapper.setLoadMoreView(mInflate);
            } else {
                mWrapper.changeStatus(2);
            }
        }
    }

    @Override
    protected void setLogic() {
        mInflate = LayoutInflater.from(this).inflate(R.layout.default_bottom_loading, mRoot, false);
        setAdapters();
    }

    @Override
    protected void initEvent() {
        mWrapper.setOnLoadMoreListener(() -> {
            mCurrentPage++;
            if (mCurrentPage <= mTotalPage) {
                mSystemMessageApi.setShowProgress(false);
                mSystemMessageApi.setPage(mCurrentPage);
                mPresenter.onStart();
            }
        });
        goBack(this, mTitle);
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter(this);
    }

    @Override
    protected void setAdapters() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRlvListView.setLayoutManager(manager);
        mRlvListView.addItemDecoration(new NormalDecoration(1, DensityUtils.dip2px(this, 10), DensityUtils.dip2px(this, 10), "#F1F6F9"));
        mTypeAdapter = new MultiItemTypeAdapter(this, mMessageList);
        mWrapper = new LoadMoreWrapper(this, mTypeAdapter);
        mTypeAdapter.addItemViewDelegate(new SystemMessageDelegate(this, this));
        mRlvListView.setAdapter(mWrapper);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<SystemMessageActivity, SystemMessageApi>> loader, SimplePresenter<SystemMessageActivity, SystemMessageApi> data) {
        mPresenter = data;
        mPresenter.onViewAttached(this);
        mSystemMessageApi = new SystemMessageApi();
        mSystemMessageApi.setShowProgress(true).setRxAppCompatActivity(this);
        mPresenter.setApi(mSystemMessageApi);
        mSystemMessageApi.setFlag(0);
        mPresenter.onStart();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(this, IndustryActivity.class);
        SystemMessageBean.ListBean listBean = mMessageList.get(position);
        intent.putExtra("flag", 54);
        intent.putExtra("whos", listBean.getExtend().getMoments_id());
        startActivity(intent);
    }

    @Override
    public void onClick(View view, int type, int position) {
        Intent intent = null;
        switch (type) {
            case 0:
                intent = new Intent(mContext, SystemInfoActivity.class);
                intent.putExtra("web_title", mContext.getResources().getString(R.string.affair_information));
                intent.putExtra("FLAG", 1);
                break;
            case 1:
                intent = new Intent(this, IndustryActivity.class);
                SystemMessageBean.ListBean listBean = mMessageList.get(position);
                intent.putExtra("flag", 54);
                intent.putExtra("whos", listBean.getExtend().getMoments_id());
                break;
        }
        if (null != intent) {
            startActivity(intent);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
