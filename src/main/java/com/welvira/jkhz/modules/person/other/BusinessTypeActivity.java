/*
 * Shows a list of main service types and lets the user pick one, through a presenter whose API
 * object carries a flag that selects the request. onLoadFinished attaches the presenter, sets flag
 * 0 and starts the list load. showMessage then parses the JSON reply and builds the adapter,
 * pre-checking the entry whose id matches the stored business id. In mode 0, tapping a row saves
 * its id and returns it with result code 103. In mode 1, the title's right button submits the
 * checked entry with flag 4, and that reply is broadcast before the screen closes.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.DefaultListViewAdapter;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.api.BusinessTypeApi;
import com.welvira.jkhz.modules.person.bean.MainSeviceList;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.List;

public class BusinessTypeActivity extends RxBaseActivity<SimplePresenter<BusinessTypeActivity, BusinessTypeApi>> {

    @BindView(R.id.title)
    TitleStyleView mTitle;
    @BindView(R.id.list_item)
    ListView list_item;
    @BindView(R.id.root)
    LinearLayout mRoot;

    private BusinessTypeAdapter mBusinessTypeAdapter;
    private BusinessTypeApi mBusinessTypeApi;
    private MainSeviceList mMainSeviceList;
    /**
     * Read from the Constant.RESULT extra, default 0: mode 0 returns the choice as soon as a row
     * is tapped, and mode 1 shows the right title button for a separate submit step.
     */
    private int mFlag = 0;
    private String mTag_Identity_Name;
    /**
     * Sent as the role id on the list request and as the tag identity id on the submit; it is null
     * if the extra is absent.
     */
    private String mTag_Identity_ID;

    @Override
    public int getLoaderID() {
        return 39;
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        mFlag = intent.getIntExtra(Constant.RESULT, 0);
        mTag_Identity_Name = intent.getStringExtra(Constant.INDUSTRY_TOG_NAME);
        mTag_Identity_ID = intent.getStringExtra(Constant.INDUSTRY_TOG_ID);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_business;
    }

    @Override
    public void showMessage(String message) {
        // Every reply arrives in this one callback, so the API's current flag tells which request
        // it answers: 0 is the list load, 4 the submit, and any other flag is ignored.
        if (mBusinessTypeApi.getFlag() == 0) {
            mMainSeviceList = mGson.fromJson(message, MainSeviceList.class);
            setAdapters();
        } else if (mBusinessTypeApi.getFlag() == 4) {
            // After a submit, the reply string is broadcast as web_url under the EDITINFO action
            // with flag 2, an RxBus event with code 200 is posted, and this screen closes.
            Intent intent = new Intent();
            intent.setAction("EDITINFO");
            intent.putExtra("flag", 2);
            intent.putExtra("web_url", message);
            sendBroadcast(intent);
            RxBus.getDefault().post(200, "finishActivity");
            finish();
        }
    }

    @Override
    protected void initEvent() {
        goBack(this, mTitle);
        mTitle.setOnRightListener(view -> {
            // The adapter exists only once a non-empty list has loaded, and a submit also needs a
            // checked entry; without either, the tap does nothing.
            if (mBusinessTypeAdapter != null) {
                MainSeviceList.ListBean listBean = mBusinessTypeAdapter.getisChecked();
                if (listBean == null) {
                    return;
                }

                // Flag 4 must be set before onStart so that showMessage treats the reply as a
                // submit result.
                mBusinessTypeApi.setFlag(4);
                mBusinessTypeApi.setMain_service_id(listBean.getId());
                mBusinessTypeApi.setTag_identity_id(mTag_Identity_ID);
                mPresenter.onStart();
            }
        });
    }

    @Override
    protected void setLogic() {
        // The right title button is visible only in mode 1, where initEvent's listener handles the
        // submit.
        mTitle.getRightTextView().setVisibility(mFlag == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setAdapters() {
        // Runs on the parsed reply; a null or empty list creates no adapter, so the right button
        // then does nothing.
        List<MainSeviceList.ListBean> list = mMainSeviceList.getList();
        if (list != null && list.size() > 0) {
            String businessId = SharePrefUtils.getInstance().getBusinessId();
            // Every entry whose id equals the stored business id is pre-checked, so the last
            // choice shows as selected; with no stored id nothing is checked.
            if (!TextUtils.isEmpty(businessId)) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals(businessId, list.get(i).getId())) {
                        list.get(i).setChecked(true);
                    }
                }
            }
            mBusinessTypeAdapter = new BusinessTypeAdapter(this, list);
            list_item.setAdapter(mBusinessTypeAdapter);
        }
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<BusinessTypeActivity, BusinessTypeApi>> loader, SimplePresenter<BusinessTypeActivity, BusinessTypeApi> data) {
        // The presenter comes from the loader and is attached to this view before any request
        // starts.
        mPresenter = data;
        data.onViewAttached(this);

        // A new API object is built each time the loader finishes, and the list request uses flag
        // 0 with the identity id as the role id.
        mBusinessTypeApi = new BusinessTypeApi();
        mBusinessTypeApi.setShowProgress(true).setRxAppCompatActivity(this);
        ((SimplePresenter) mPresenter).setApi(mBusinessTypeApi);
        mBusinessTypeApi.setFlag(0);
        mBusinessTypeApi.setRole_id(mTag_Identity_ID);
        mPresenter.onStart();

    }

    /**
     * Row adapter in which refresh leaves only the tapped entry checked and getisChecked reports
     * the checked entry.
     */
    public class BusinessTypeAdapter extends DefaultListViewAdapter<MainSeviceList.ListBean> {
        public BusinessTypeAdapter(Context context, List<MainSeviceList.ListBean> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a view is inflated only when none is passed in, and its holder is
            // carried in the view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.industry_top_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.mTvName.setText(mData.get(position).getName());
            // Listeners are replaced on every bind, so the captured position always matches the
            // row being shown.
            holder.mRbIndustryItem.setChecked(mData.get(position).isChecked());
            // React only to user taps, not to the programmatic setChecked above
            holder.mRbIndustryItem.setOnCheckedChangeListener((compoundButton, b) -> {
                {
                    if (compoundButton.isPressed()) {
                        refresh(position);
                    }
                }
            });
            holder.mItem.setOnClickListener(view -> refresh(position));
            return convertView;
        }

        /**
         * Example with three entries and position 1: entries 0 and 2 are unchecked and entry 1 is
         * checked. In mode 0, finish is called inside the loop after saving and returning entry 1,
         * yet the loop still clears the later entries before the list redraws.
         */
        private void refresh(int position) {

            int len = mData.size();
            for (int i = 0; i < len; i++) {
                if (position == i) {
                    mData.get(position).setChecked(true);
                    // In plain selection mode the choice is saved and returned at once
                    if (mFlag == 0) {
                        SharePrefUtils.getInstance().setBusinessId(mData.get(position).getId());
                        Intent intent = new Intent();
                        intent.putExtra(Constant.MAIN_SERVICE_NAME, mData.get(position).getName());
                        intent.putExtra(Constant.MAIN_SERVICE_ID, mData.get(position).getId());
                        setResult(103, intent);
                        finish();
                    }

                } else {
                    mData.get(i).setChecked(false);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the first checked entry, or null when none is checked.
         */
        public MainSeviceList.ListBean getisChecked() {
            for (MainSeviceList.ListBean b : mData) {
                if (b.isChecked()) {
                    return b;
                }
            }
            return null;
        }

        /**
         * Holds one row's views, which ButterKnife binds from the inflated row.
         */
        class ViewHolder {
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.rb_industry_item)
            CheckBox mRbIndustryItem;
            @BindView(R.id.item)
            RelativeLayout mItem;

            ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }
        }
    }
}
