/*
 * Shows a city list grouped under index labels, headed by the user's saved city and a grid of hot
 * cities. The chosen city is either sent back by broadcast or uploaded as the company location. A
 * Loader supplies the CityPickerPresenter, and onLoadFinished attaches a CityPickerApi with flag 0
 * and starts the fetch. That JSON reply arrives in showMessage, where sort flattens the groups
 * into mAllCities and rebuilds the RecyclerView. The FLAG intent extra decides the outcome. With
 * 1, a choice sets the api flag to 1 and restarts the presenter; the next reply then triggers an
 * EDITINFO broadcast and closes the screen two seconds later. Otherwise the choice is broadcast
 * under INVITATION and the screen closes at once.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.CommonAdapter;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.adapter.base.wrapper.HeaderAndFooterWrappers;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.DividerItemDecoration;
import com.welvira.jkhz.define.IndexBar;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.SuspensionDecoration;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.invitation.api.CityPickerApi;
import com.welvira.jkhz.modules.invitation.bean.CityPickerBean;
import com.welvira.jkhz.modules.invitation.presenter.CityPickerPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CityPickerActivity extends AbsBaseActivity<CityPickerPresenter> implements
        LoaderManager.LoaderCallbacks<CityPickerPresenter> {

    @BindView(R.id.toolbar)
    ToolbarWithOther                                  toolbar;
    @BindView(R.id.rv_city_picker)
    RecyclerView                                      rv_city_picker;
    @BindView(R.id.indexBar)
    IndexBar                                          indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView                                          tvSideBarHint;
    /**
     * Read from the FLAG extra in getIntents. A value of 1 makes a choice upload the city; any
     * other value, including the default 0, broadcasts it.
     */
    private int                                       mFlag           = 0;
    private TextView                                  tv_local_city_picker;
    private List<String>                              mIndexLab       = new ArrayList<>();
    private List<CityPickerBean.DataBean.HotCityBean> mHotCities      = new ArrayList<>();
    /**
     * Flattened rows from every index group. The adapter, SuspensionDecoration and IndexBar are
     * all given this same list, which is refilled in place and never reassigned.
     */
    private List<CityPickerBean.DataBean.NormalCityBean.ListBean> mAllCities = new ArrayList<>();
    /**
     * Created in onLoadFinished. Its flag is 0 for the list fetch and is set to 1 before an
     * upload, and showMessage branches on that value.
     */
    private CityPickerApi mApi;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_city_picker;
    }

    @Override
    public void showMessage(String msg) {
        LogUtils.i("CityPickerActivity", "=====238===== " + msg);
        // Flag 1 means this reply answers an upload started by a city choice, not the city list
        // request.
        if (1 == mApi.getFlag()) {
            showSnackbarUtil("上传成功!");
            // Emits once after 2000 ms, so the success snackbar shows first. observeOn moves the
            // callback to the main thread, where the screen finishes and EDITINFO is broadcast
            // with flag 3 and the reply text as web_url.
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            LogUtils.i("CityPickerActivity", "=====247===== ");
                            AppManager.getAppManager().finishActivity(CityPickerActivity.this);
                            Intent intent = new Intent();
                            intent.setAction("EDITINFO");
                            intent.putExtra("flag", 3);
                            intent.putExtra("web_url", msg);
                            sendBroadcast(intent);
                        }
                    });
        } else {
            // Any other flag means the city list. sort flattens normal_city and rebuilds the
            // adapters, and mHotCities is replaced only when hot_city is non-empty. The hot grid
            // reads mHotCities whenever the header row is bound.
            CityPickerBean pickerBean = JSONObject.parseObject(msg, CityPickerBean.class);
            if (pickerBean.getData() != null) {
                List<CityPickerBean.DataBean.NormalCityBean> normal_city = pickerBean.getData().getNormal_city();
                List<CityPickerBean.DataBean.HotCityBean> hot_city = pickerBean.getData().getHot_city();
                sort(normal_city);
                if (hot_city != null && hot_city.size() > 0) {
                    mHotCities.clear();
                    mHotCities.addAll(hot_city);
                }
            }
        }
    }

    @Override
    public void showErrorMessage(String msg) {
        LogUtils.i("CityPickerActivity", "=====285===== " + msg);
    }

    @Override
    protected void initLoaderManager() {
        // Uses loader id 5. The presenter arrives in onLoadFinished, which also creates mApi and
        // starts the first fetch.
        getSupportLoaderManager().initLoader(5, null, this);
    }

    @Override
    protected void getIntents() {
        mFlag = getIntent().getIntExtra("FLAG", 0);
    }

    @Override
    protected void setLogic() {
        // The sidebar hint starts hidden; setAdapters gives this view to IndexBar as its
        // pressed-hint TextView.
        tvSideBarHint.setVisibility(View.GONE);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(CityPickerActivity.this);
            }
        });
    }

    @Override
    protected void setAdapters() {
        // Runs from sort after each list reply, building a fresh layout manager, adapter chain and
        // IndexBar setup over mAllCities.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_city_picker.setLayoutManager(manager);
        SuspensionDecoration decoration = new SuspensionDecoration(this, mAllCities);
        // One header row, holding the local and hot city block, sits above the cities. The
        // decoration and IndexBar are both given a header count of 1.
        decoration.setHeaderViewCount(1);
        rv_city_picker.addItemDecoration(decoration);
        rv_city_picker.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        CommonAdapter<CityPickerBean.DataBean.NormalCityBean.ListBean> adapter = new CommonAdapter<CityPickerBean.DataBean.NormalCityBean.ListBean>(this, R.layout.city_picker_item, mAllCities) {
            @Override
            protected void convert(ViewHolder holder, CityPickerBean.DataBean.NormalCityBean.ListBean city, final int position) {
                holder.setText(R.id.tv_item_city_picker, city.getName());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Adapter positions count the header row, so position 1 maps to mAllCities.get(0).
                final CityPickerBean.DataBean.NormalCityBean.ListBean bean = mAllCities.get(
                        position - 1);
                sendChoiceToInvitationFragment(bean.getId(), bean.getName());
                LogUtils.i(TAG, "======= adapter.setOnItemClick ========" + position + "=========" + bean
                        .getName());
            }

            @Override
            public void onClick(View view, final int type, final int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        HeaderAndFooterWrappers headerAndFooterWrapper = new HeaderAndFooterWrappers(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, final int headerPos, int layoutId, Object
                    o) {
                tv_local_city_picker = (TextView) holder.getView(R.id.tv_local_city_picker);
                tv_local_city_picker.setText(SharePrefUtils.getInstance()
                        .getUserCity());
                tv_local_city_picker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Tapping the saved city follows the same two paths as
                        // sendChoiceToInvitationFragment, with a different broadcast. Here the
                        // intent carries INVITATION=3 and CITY and no id, while list and hot city
                        // choices send NAME and CITY_ID.
                        if (1 == mFlag) {
                            mApi.setFlag(1);
                            mApi.setIdentity_Tag_Id(SharePrefUtils.getInstance().getIdentity_Tag_Id());
                            mApi.setMain_service_id(SharePrefUtils.getInstance().getBusinessId());
                            mApi.setCompany_locate(tv_local_city_picker.getText().toString());
                            mPresenter.onStart();
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("INVITATION");
                            intent.putExtra("INVITATION", 3);
                            intent.putExtra("CITY", tv_local_city_picker.getText().toString());
                            sendBroadcast(intent);
                            AppManager.getAppManager().finishActivity(CityPickerActivity.this);
                        }
                    }
                });
                GridView hotView = (GridView) holder.getView(R.id.gv_hot_city_picker);
                // With no hot cities, both the hot city title and the grid are hidden.
                if (mHotCities.size() <= 0) {
                    holder.getView(R.id.tv_hot_city_picker)
                            .setVisibility(View.GONE);
                    hotView.setVisibility(View.GONE);
                }
                // Grid cells are inflated from item_hot_city or recycled through convertView. Each
                // click looks up mHotCities at the cell's position when tapped.
                hotView.setAdapter(new ArrayAdapter<CityPickerBean.DataBean.HotCityBean>(CityPickerActivity.this, R.layout.item_hot_city, mHotCities) {
                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        if (convertView == null) {
                            convertView = getLayoutInflater().inflate(R.layout.item_hot_city, parent, false);
                        }
                        LargeTouchableAreas checkbox = (LargeTouchableAreas) convertView.findViewById(R.id
                                .cb_item_hot_city);
                        checkbox.setText(mHotCities.get(position).getName());
                        checkbox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                CityPickerBean.DataBean.HotCityBean hotCityBean = mHotCities.get(position);
                                sendChoiceToInvitationFragment(hotCityBean.getId(), hotCityBean.getName());
                            }
                        });

                        return convertView;
                    }
                });
            }

        };
        // Adds the only header, city_picker_header, with the tag "#", matching the header count of
        // 1 given to the decoration and IndexBar.
        headerAndFooterWrapper.addHeaderView(R.layout.city_picker_header, "#");
        indexBar.setPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setSourceDatas(mAllCities)//设置数据
                .setLayoutManager(manager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(1);
        rv_city_picker.setAdapter(headerAndFooterWrapper);
    }

    /**
     * Both list rows and hot cities end here. With mFlag 1, the api switches to upload mode with
     * the saved business id, identity tag id and the chosen name as company_locate, then the
     * presenter restarts and showMessage handles the reply. Otherwise the id and name are
     * broadcast under INVITATION and the screen closes immediately.
     */
    private void sendChoiceToInvitationFragment(final String id, final String name) {
        if (1 == mFlag) {
            mApi.setFlag(1);

            mApi.setMain_service_id(SharePrefUtils.getInstance().getBusinessId());
            mApi.setIdentity_Tag_Id(SharePrefUtils.getInstance().getIdentity_Tag_Id());
            mApi.setCompany_locate(name);
            mPresenter.onStart();
        } else {
            Intent intent = new Intent();
            intent.setFlags(2);
            intent.setAction("INVITATION");
            intent.putExtra("NAME", name);
            intent.putExtra("CITY_ID", id);
            sendBroadcast(intent);
            AppManager.getAppManager().finishActivity(CityPickerActivity.this);
        }
    }

    /**
     * Flattens grouped cities into mAllCities, and each group name is also added to mIndexLab.
     * setPinyin returns the bean, so each city is added already tagged with its group's name.
     * Example: group A with 2 cities and group B with 3 give 5 rows, the first 2 tagged A. A null
     * or empty input leaves mAllCities unchanged, yet setAdapters still runs.
     */
    private void sort(List<CityPickerBean.DataBean.NormalCityBean> normal_city) {
       /* 获取索引数据 */
        if (normal_city != null && normal_city.size() > 0) {
            mAllCities.clear();
            int len = normal_city.size();
            for (int i = 0; i < len; i++) {
                CityPickerBean.DataBean.NormalCityBean bean = normal_city.get(i);
                String name = bean.getName();
                mIndexLab.add(name);
                int leng = bean.getList()
                        .size();
                for (int j = 0; j < leng; j++) {
                    mAllCities.add(bean.getList()
                            .get(j)
                            .setPinyin(name));
                }
            }
        }
        setAdapters();
    }

    @Override
    public Loader<CityPickerPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, new PresenterFactory() {
            @Override
            public BasePresenter create() {
                return new CityPickerPresenter(CityPickerActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<CityPickerPresenter> loader, CityPickerPresenter data) {
        // The presenter and mApi are set up together. mApi starts at flag 0, so the reply to this
        // first onStart is parsed as the city list.
        mPresenter = data;
        mApi = new CityPickerApi();
        mApi.setFlag(0);
        mApi.setRxAppCompatActivity(this);
        ((CityPickerPresenter) mPresenter).setApi(mApi);
        ((CityPickerPresenter) mPresenter).onViewAttached(this);
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<CityPickerPresenter> loader) {
        // Drops the presenter reference when the loader is reset.
        mPresenter = null;
    }
}
