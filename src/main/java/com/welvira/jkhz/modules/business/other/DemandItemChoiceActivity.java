/*
 * A single-choice picker for one field of a demand form, chosen by the integer "flag" extra of the
 * launching Intent: 0 categories, 1 quantities, 2 quantity units, 3 price ranges, 4 price units.
 * setLogic sets the toolbar title and the request flag for that field, builds the matching list
 * and adapter through setAdapters, and sends one request. onNext parses the reply into that same
 * list. Tapping a row marks it selected, returns its id and display text through
 * setResult(RESULT_OK) and closes the screen. setLogic, setAdapters and onNext all branch on
 * mFlag, so getIntents must have read it first.
 */
package com.welvira.jkhz.modules.business.other;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.business.api.IssueApi;
import com.welvira.jkhz.modules.business.bean.BusinessCategoryBean;
import com.welvira.jkhz.modules.business.bean.BusinessCountBean;
import com.welvira.jkhz.modules.business.bean.BusinessPriceBean2;
import com.welvira.jkhz.modules.business.bean.BusinessUnitBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 添加需求单个选项选择
 */
public class DemandItemChoiceActivity extends AbsBaseActivity implements HttpOnNextListener {
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.lv_choice_demand)
    ListView lv_choice_demand;
    /**
     * Defaults to 0, so a missing extra shows categories. A value outside 0 to 4 builds no
     * adapter, sets no request flag, and makes onNext ignore the reply.
     */
    private int mFlag = 0;
    /**
     * Each list below is the same instance handed to its adapter, so onNext clears and refills it
     * in place instead of replacing it. Only the list and adapter for the current mFlag are
     * created; the others stay null.
     */
    private List<BusinessCategoryBean.ListBean> mCategories;
    private CommonLvAdapter<BusinessCategoryBean.ListBean> categoryAdapter;
    private List<BusinessCountBean.ListBean> mCounts;
    private CommonLvAdapter<BusinessCountBean.ListBean> countAdapter;
    private List<BusinessPriceBean2.ListBean> mPrices;
    private CommonLvAdapter<BusinessPriceBean2.ListBean> priceAdapter;
    private List<BusinessUnitBean.ListBean> mUnits;
    private CommonLvAdapter<BusinessUnitBean.ListBean> unitAdapter;
    /**
     * Request flags by mFlag: 0 uses 6, 1 uses 8, 2 and 4 both use 9, and 3 uses 7. Both unit
     * pickers therefore load the same unit list.
     */
    private IssueApi mApi;
    private HttpManager mHttpManager;

    /**
     * No loader is used; data comes only from the HTTP call in setLogic.
     */
    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        // Read once when the screen starts; it does not change afterwards.
        mFlag = getIntent().getIntExtra("flag", 0);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_demand_item_choice;
    }

    @Override
    protected void setLogic() {
        mApi = new IssueApi();
        // This activity is both the context and the listener, so replies arrive in onNext and
        // failures in onError.
        mHttpManager = new HttpManager(this, this);
        // Builds the list and adapter before the request is sent. If onNext ran first, it would
        // find the current list still null.
        setAdapters();
        if (mFlag == 0) {
            toolbar.setText("选择产品类别");
            mApi.setFlag(6);
        } else if (1 == mFlag) {
            toolbar.setText("选择需求数量");
            mApi.setFlag(8);
        } else if (2 == mFlag) {
            toolbar.setText("选择需求数量单位");
            mApi.setFlag(9);
        } else if (3 == mFlag) {
            toolbar.setText("选择单价区间");
            mApi.setFlag(7);
        } else if (4 == mFlag) {
            toolbar.setText("选择单价区间单位");
            mApi.setFlag(9);
        }
        // The only request on this screen. There is no retry, and a failure leaves the list empty.
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                // Closes without calling setResult, so the caller receives Android's default
                // RESULT_CANCELED and no extras.
                AppManager.getAppManager().finishActivity(DemandItemChoiceActivity.this);
            }
        });
    }

    @Override
    protected void setAdapters() {
        // The ListView's own checked state is not read anywhere. The visible selection comes from
        // each bean's selected flag and the indicator view in the row.
        lv_choice_demand.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        if (mFlag == 0) {
            mCategories = new ArrayList<>();
            categoryAdapter = new CommonLvAdapter<BusinessCategoryBean.ListBean>(this, mCategories, R.layout.item_invitation_popup) {
                @Override
                public void convert(ViewLvHolder viewHolder, View convertView, final BusinessCategoryBean.ListBean bean, int position) {
                    viewHolder.setText(R.id.tv_item_popup_invitation, bean.getName());
                    // Visibility is set in both cases because row views are recycled. Without the
                    // GONE branch, a reused row could keep an indicator that belongs to another
                    // item.
                    viewHolder.getView(R.id.rb_item_popup_invitation).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                    viewHolder.getView(R.id.rl_item_choice_contain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears every item before setting the tapped one, so at most one item
                            // is selected. With three items and a tap on the second, the flags end
                            // up false, true, false.
                            int len = mCategories.size();
                            for (int i = 0; i < len; i++) {
                                mCategories.get(i).setSelected(false);
                            }
                            bean.setSelected(true);
                            notifyDataSetChanged();
                            //回传数据，退回上一页面
                            Intent intent = new Intent();
                            // The caller reads the id under "whos" and the display name under
                            // "web_url". Category and unit picks send only these two extras.
                            intent.putExtra("whos", bean.getId());
                            intent.putExtra("web_url", bean.getName());
                            setResult(RESULT_OK, intent);
                            AppManager.getAppManager().finishActivity(DemandItemChoiceActivity.this);
                        }
                    });
                }
            };
            lv_choice_demand.setAdapter(categoryAdapter);
        } else if (1 == mFlag) {
            mCounts = new ArrayList<>();
            countAdapter = new CommonLvAdapter<BusinessCountBean.ListBean>(this, mCounts, R.layout.item_invitation_popup) {
                @Override
                public void convert(ViewLvHolder viewHolder, View convertView, final BusinessCountBean.ListBean bean, int position) {
                    // Shows the value immediately followed by the unit, so a value of 100 with a
                    // unit of kg reads "100kg".
                    viewHolder.setText(R.id.tv_item_popup_invitation, bean.getValue() + bean.getUnit());
                    viewHolder.getView(R.id.rb_item_popup_invitation).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                    viewHolder.getView(R.id.rl_item_choice_contain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int len = mCounts.size();
                            for (int i = 0; i < len; i++) {
                                mCounts.get(i).setSelected(false);
                            }
                            bean.setSelected(true);
                            notifyDataSetChanged();
                            //回传数据，退回上一页面
                            Intent intent = new Intent();
                            // Quantity picks return the value and unit separately, under "web_url"
                            // and "web_title", alongside the id under "whos".
                            intent.putExtra("whos", bean.getId());
                            intent.putExtra("web_url", bean.getValue());
                            intent.putExtra("web_title", bean.getUnit());
                            setResult(RESULT_OK, intent);
                            AppManager.getAppManager().finishActivity(DemandItemChoiceActivity.this);
                        }
                    });
                }
            };
            lv_choice_demand.setAdapter(countAdapter);
        } else if (2 == mFlag || 4 == mFlag) {
            mUnits = new ArrayList<>();
            unitAdapter = new CommonLvAdapter<BusinessUnitBean.ListBean>(this, mUnits, R.layout.item_invitation_popup) {
                @Override
                public void convert(ViewLvHolder viewHolder, View convertView, final BusinessUnitBean.ListBean bean, int position) {
                    viewHolder.setText(R.id.tv_item_popup_invitation, bean.getName());
                    viewHolder.getView(R.id.rb_item_popup_invitation).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                    viewHolder.getView(R.id.rl_item_choice_contain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int len = mUnits.size();
                            for (int i = 0; i < len; i++) {
                                mUnits.get(i).setSelected(false);
                            }
                            bean.setSelected(true);
                            notifyDataSetChanged();
                            //回传数据，退回上一页面
                            Intent intent = new Intent();
                            intent.putExtra("whos", bean.getId());
                            intent.putExtra("web_url", bean.getName());
                            setResult(RESULT_OK, intent);
                            AppManager.getAppManager().finishActivity(DemandItemChoiceActivity.this);
                        }
                    });
                }
            };
            lv_choice_demand.setAdapter(unitAdapter);
        } else if (3 == mFlag) {
            mPrices = new ArrayList<>();
            priceAdapter = new CommonLvAdapter<BusinessPriceBean2.ListBean>(this, mPrices, R.layout.item_invitation_popup) {
                @Override
                public void convert(ViewLvHolder viewHolder, View convertView, final BusinessPriceBean2.ListBean bean, int position) {
                    // Uses the same value-then-unit label as the quantity list.
                    viewHolder.setText(R.id.tv_item_popup_invitation, bean.getValue() + bean.getUnit());
                    viewHolder.getView(R.id.rb_item_popup_invitation).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
                    viewHolder.getView(R.id.rl_item_choice_contain).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int len = mPrices.size();
                            for (int i = 0; i < len; i++) {
                                mPrices.get(i).setSelected(false);
                            }
                            bean.setSelected(true);
                            notifyDataSetChanged();
                            //回传数据，退回上一页面
                            Intent intent = new Intent();
                            // The extras match the quantity branch: id under "whos", value under
                            // "web_url" and unit under "web_title".
                            intent.putExtra("whos", bean.getId());
                            intent.putExtra("web_url", bean.getValue());
                            intent.putExtra("web_title", bean.getUnit());
                            setResult(RESULT_OK, intent);
                            AppManager.getAppManager().finishActivity(DemandItemChoiceActivity.this);
                        }
                    });
                }
            };
            lv_choice_demand.setAdapter(priceAdapter);
        }
    }

    /**
     * Server messages are not shown to the user.
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * Error messages are not shown either; failures are only logged in onError.
     */
    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void onNext(String result, String method) {
        // The method argument is not used. The bean type to parse into is chosen by mFlag, which
        // has to match the request flag set in setLogic.
        if (mFlag == 0) {
            BusinessCategoryBean categoryBean = JSONObject.parseObject(result, BusinessCategoryBean.class);
            List<BusinessCategoryBean.ListBean> list = categoryBean.getList();
            // A null or empty list leaves the current rows unchanged, so an empty reply cannot
            // wipe out earlier data.
            if (list != null && list.size() > 0) {
                mCategories.clear();
                mCategories.addAll(list);
                categoryAdapter.notifyDataSetChanged();
            }
        } else if (1 == mFlag) {
            // Logs the raw quantity reply.
            LogUtils.i(TAG, "=====177==== " + result);
            BusinessCountBean priceBean = JSONObject.parseObject(result, BusinessCountBean.class);
            List<BusinessCountBean.ListBean> list = priceBean.getList();
            if (list != null && list.size() > 0) {
                mCounts.clear();
                mCounts.addAll(list);
                countAdapter.notifyDataSetChanged();
            }
        } else if (2 == mFlag || 4 == mFlag) {

            BusinessUnitBean unitBean = JSONObject.parseObject(result, BusinessUnitBean.class);
            List<BusinessUnitBean.ListBean> list = unitBean.getList();
            // Refills the shared unit list for both unit pickers (flags 2 and 4).
            if (list != null && list.size() > 0) {
                mUnits.clear();
                mUnits.addAll(list);
                unitAdapter.notifyDataSetChanged();
            }
        } else if (3 == mFlag) {
            BusinessPriceBean2 unitBean = JSONObject.parseObject(result, BusinessPriceBean2.class);
            List<BusinessPriceBean2.ListBean> list = unitBean.getList();
            // Price ranges are parsed with BusinessPriceBean2, and the list is refilled only when
            // the reply is non-empty.
            if (list != null && list.size() > 0) {
                mPrices.clear();
                mPrices.addAll(list);
                priceAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(Object e) {
        // Only logs the error. The list stays as it was, so after a failed first load the user
        // sees an empty list with no message.
        LogUtils.i(TAG, "=====177==== " + e.toString());
    }
}
