/*
 * Lets the user pick one category from a list fetched over HTTP and returns that choice to the
 * activity that started this one. setLogic sends a getProvideCategory request with caching off. On
 * success the parsed entries replace mModels and setAdapters binds them to the ListView; an empty
 * list or an error only shows a snackbar. Tapping a row puts that row's id and name into a result
 * intent under ID and NAME, sets RESULT_OK and finishes. The toolbar's left button finishes
 * without calling setResult. mModels is the one list shared by the request callback, the adapter
 * and the click handler.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.popup.PopupItemView;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.invitation.bean.ProvideModelBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ChoiceModeActivity extends AbsBaseActivity {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.lv_choice_category)
    ListView       lv_choice_category;
    /**
     * Backs both the adapter and the click handler, so row index i is always mModels.get(i). It is
     * only refilled in onNext, just before setAdapters rebinds the list.
     */
    private List<ProvideModelBean.ListBean> mModels = new ArrayList<>();

    @Override
    protected int getContentViewID() {
        return R.layout.activity_choice_mode;
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        BaseApi api = new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.getProvideCategory();
            }
        };
        // Turns off the BaseApi cache flag for this request.
        api.setCache(false);
        new HttpManager(this, new HttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                LogUtils.i(TAG, "======" + result);
                // Only the list inside the parsed ProvideModelBean is used. A null or empty list
                // shows the same snackbar as a failed request.
                ProvideModelBean provideModelBean = JSONObject.parseObject(result, ProvideModelBean.class);
                List<ProvideModelBean.ListBean> list = provideModelBean.getList();
                if (list != null && list.size() > 0) {
                    // Clearing before addAll keeps mModels equal to the latest response instead of
                    // appending to earlier rows. setAdapters then sets a new adapter rather than
                    // notifying the old one.
                    mModels.clear();
                    mModels.addAll(list);
                    setAdapters();
                } else {
                    showSnackbarUtil("数据获取失败,请稍候重试!");
                }
            }

            @Override
            public void onError(Object e) {
                showSnackbarUtil("数据获取失败,请稍候重试!");
            }
        }).doHttpActivityDealWithNo(api);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(ChoiceModeActivity.this);
            }
        });

        lv_choice_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // The numeric id becomes a String by concatenation with an empty string, so the
                // caller reads both extras as strings. The ListView has no header rows, so the
                // tapped index i lines up with mModels.
                intent.putExtra("ID", "" + mModels.get(i).getId());
                intent.putExtra("NAME", mModels.get(i).getName());
                // setResult runs before finishing so the result is delivered together with the
                // close.
                setResult(RESULT_OK, intent);
                AppManager.getAppManager().finishActivity(ChoiceModeActivity.this);
            }
        });
    }

    @Override
    protected void setAdapters() {
        // Single choice mode lets the ListView mark one row as checked at a time.
        lv_choice_category.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_choice_category.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public ProvideModelBean.ListBean getItem(int i) {
                return mModels.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int i, View view1, ViewGroup viewGroup) {
                PopupItemView view;
                // A recycled row arrives as view1 and is reused. The cast holds because both
                // branches only ever produce PopupItemView rows.
                if (view1 == null) {
                    view = new PopupItemView(mContext);
                } else {
                    view = (PopupItemView) view1;
                }
                view.setText(mModels.get(i).getName());

                return view;
            }
        });
    }

    /**
     * Uses the same PopupItemView row as the anonymous adapter, but is backed by a list of plain
     * strings given at construction. getItemId returns the position.
     */
    public class ChoiceAdapter extends BaseAdapter {

        private List<String> mPopupData; // 自定义布局的弹出框数据集
        private Context      mContext;

        public ChoiceAdapter(Context context, List<String> popupData) {
            mPopupData = popupData;
            mContext = context;
        }

        @Override
        public int getCount() {
            return mPopupData.size();
        }

        @Override
        public String getItem(final int i) {
            return mPopupData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view1, ViewGroup viewGroup) {
            PopupItemView view;
            if (view1 == null) {
                view = new PopupItemView(mContext);
            } else {
                view = (PopupItemView) view1;
            }
            view.setText(mPopupData.get(i));

            return view;
        }
    }
}
