/*
 * Lets the user pick one identity tag from the children of the first industry group in the
 * industry reply, restoring any pick saved before. The loader hands over a SimplePresenter in
 * onLoadFinished, which gets this screen and an IndustryChoiceApi. The JSON reply arrives in
 * showMessage, is parsed into mChoiceBean, and setAdapters lists that group's children, checking
 * the one whose id matches the stored tag id. The adapter keeps one tapped child checked and shows
 * its remark in the hint. The title's right button saves the pick and the group's id and name in
 * SharePrefUtils, then returns them with result code 102 or opens BusinessTypeActivity, depending
 * on the FLAG extra.
 */
package com.welvira.jkhz.comm.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.DefaultListViewAdapter;
import com.welvira.jkhz.base.rxbus.Message;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.comm.bean.IndustryChoiceBean;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.other.IndustryDetailActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.modules.person.other.BusinessTypeActivity;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class IndustryChoiceActivity extends RxBaseActivity<SimplePresenter<IndustryChoiceActivity, IndustryChoiceApi>> {


    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.list_item)
    ListView list_item;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Read from the FLAG extra, defaulting to 0; 0 makes the right button finish with a result,
     * any other value makes it go on to BusinessTypeActivity.
     */
    private int mFlag = 0;
    private Bundle mBundle;
    /**
     * The four fields below start empty and are only filled when the right button commits a pick.
     */
    private String mTag_Identity_Id = "";
    private String mTag_Identity_Name = "";
    private String mIndustry_Son_Id = "";
    private String mIndustry_Son_Name = "";

    private IndustryChoiceAdapter mChoiceAdapter;
    private IndustryChoiceApi mChoiceApi;
    private IndustryChoiceBean mChoiceBean;
    private Subscription mBusSubscription;

    @Override
    protected void getIntents() {
        mFlag = getIntent().getIntExtra("FLAG", 0);
        mBundle = getIntent().getBundleExtra("bundle");
    }

    @Override
    protected void setLogic() {
        // The label matches what the right button will do for mFlag: done for 0, next for anything
        // else.
        title.setRightText(mFlag == 0 ? getString(R.string.done) : getString(R.string.next));
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_industry_choice;
    }

    @Override
    protected void initEvent() {

        goBack(this, title);

        title.setOnRightListener(v -> {
            // Null both before any reply has been listed and when no child is checked; either way
            // a prompt is shown and nothing is saved.
            IndustryChoiceBean.ListBean.ChildrenBean mCheckedData = mChoiceAdapter == null ? null : mChoiceAdapter.getCheckedData();
            if (mCheckedData == null) {
                showSnackbarUtil("请选择");
            } else {
                mTag_Identity_Name = mCheckedData.getName();
                mTag_Identity_Id = mCheckedData.getId();

                // The parent group saved with the tag is the first list entry, the same group
                // whose children setAdapters lists.
                mIndustry_Son_Id = mChoiceBean.getList().get(0).getId();
                mIndustry_Son_Name = mChoiceBean.getList().get(0).getName();

                SharePrefUtils.getInstance().setIdentity_Tag_Id(mTag_Identity_Id);
                SharePrefUtils.getInstance().setIdentity_Tag_Name(mTag_Identity_Name);
                SharePrefUtils.getInstance().setIndustry_Son_Id(mIndustry_Son_Id);
                SharePrefUtils.getInstance().setIndustry_Son_Name(mIndustry_Son_Name);
                if (mFlag == 0) {//提交
                    Intent intent = new Intent();
                    intent.putExtra(Constant.INDUSTRY_TOG_NAME, mTag_Identity_Name);
                    intent.putExtra(Constant.INDUSTRY_TOG_ID, mTag_Identity_Id);
                    // With FLAG 0 the caller gets the name and id back under result code 102, and
                    // this screen closes.
                    setResult(102, intent);
                    finish();
                } else {//下一步
                    Intent mIntent = new Intent(this, BusinessTypeActivity.class);
                    mIntent.putExtra(Constant.INDUSTRY_TOG_NAME, mTag_Identity_Name);
                    mIntent.putExtra(Constant.INDUSTRY_TOG_ID, mTag_Identity_Id);
                    // This screen stays open after starting BusinessTypeActivity; it can be closed
                    // later by the bus message handled below.
                    mIntent.putExtra(Constant.RESULT, 1);
                    startActivity(mIntent);
                }
            }
        });

        // Listens for bus messages until onDestroy unsubscribes. Only code 200 with one of the two
        // exact object strings closes IndustryDetailActivity and this screen; any other message is
        // ignored.
        mBusSubscription = RxBus.getDefault().toObservable(Message.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (200 == s.getCode()) {
                        if (TextUtils.equals("IndustryChoiceActivity_BusinessTypeActivity", s.getObject().toString())
                                || TextUtils.equals("finishActivity", s.getObject().toString())) {
                            AppManager.getAppManager().finishActivity(IndustryDetailActivity.class);
                            finish();
                        }
                    }
                });
    }

    @Override
    public void showMessage(String msg) {
        // Each reply replaces mChoiceBean and builds a new adapter, so the list is rebuilt from
        // the parsed data plus the stored tag id.
        mChoiceBean = mGson.fromJson(msg, IndustryChoiceBean.class);
        setAdapters();
    }


    @Override
    protected void setAdapters() {
        // A null bean or empty list shows nothing and leaves mChoiceAdapter as it was, so with no
        // earlier reply the right button only prompts.
        if (mChoiceBean != null && mChoiceBean.getList() != null && mChoiceBean.getList().size() > 0) {
            List<IndustryChoiceBean.ListBean.ChildrenBean> children = mChoiceBean.getList().get(0).getChildren();
            String tag_Id = SharePrefUtils.getInstance().getIdentity_Tag_Id();
            // An empty stored id checks nothing; otherwise, for example, a stored id equal to the
            // third child's id checks that child and shows its remark.
            if (!TextUtils.isEmpty(tag_Id)) {
                for (int i = 0; i < children.size(); i++) {
                    if (tag_Id.equals(children.get(i).getId())) {
                        children.get(i).setChecked(true);
                        setHintTextMessage(children.get(i).getRemark());
                    }
                }
            }
            mChoiceAdapter = new IndustryChoiceAdapter(this, children);
            list_item.setAdapter(mChoiceAdapter);
        }
    }

    public class IndustryChoiceAdapter extends DefaultListViewAdapter<IndustryChoiceBean.ListBean.ChildrenBean> {

        public IndustryChoiceAdapter(Context mContext, List<IndustryChoiceBean.ListBean.ChildrenBean> list) {
            super(mContext, list);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.industry_top_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final IndustryChoiceBean.ListBean.ChildrenBean mBean = mData.get(position);
            holder.mTvName.setText(mBean.getName());
            holder.mRbIndustryItem.setChecked(mBean.isChecked());
            LogUtils.i("===========pos = " + position + " isChecked = " + mBean.isChecked());

            // isPressed tells a user tap apart from setChecked calls made while binding; only a
            // tap moves the selection, but any change redraws the list.
            holder.mRbIndustryItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
                LogUtils.i("--------------setOnCheckedChangeListener------------");
                if (buttonView.isPressed()) {
                    refresh(position);
                }
                notifyDataSetChanged();
            });

            // Tapping anywhere on the row selects it the same way as tapping the checkbox.
            holder.item.setOnClickListener(v -> refresh(position));


            return convertView;
        }

        //刷新 选中状态
        private void refresh(int pos) {
            // Radio-style selection: with 4 items and pos 2, items 0, 1 and 3 are unchecked and
            // item 2 is checked, and its remark replaces the hint. The cast relies on setAdapters
            // passing this activity as the context.
            int len = mData.size();
            for (int i = 0; i < len; i++) {
                if (pos == i) {
                    mData.get(pos).setChecked(true);
                    ((IndustryChoiceActivity) mContext).setHintTextMessage(mData.get(pos).getRemark());

                } else {
                    mData.get(i).setChecked(false);
                }
            }
            notifyDataSetChanged();
        }

        //获取选中数据
        public IndustryChoiceBean.ListBean.ChildrenBean getCheckedData() {
            // Returns the first checked child in list order, or null when none is checked or the
            // list is empty.
            int len = mData.size();
            for (int i = 0; i < len; i++) {
                if (mData.get(i).isChecked()) {
                    return mData.get(i);
                }
            }
            return null;
        }


        class ViewHolder {
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.rb_industry_item)
            CheckBox mRbIndustryItem;
            @BindView(R.id.item)
            RelativeLayout item;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }


    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<IndustryChoiceActivity, IndustryChoiceApi>> loader, SimplePresenter<IndustryChoiceActivity, IndustryChoiceApi> data) {
        // The view is attached and the api set before onStart is called last.
        mPresenter = data;
        // 创建api
        mChoiceApi = new IndustryChoiceApi();
        mChoiceApi.setShowProgress(true).setRxAppCompatActivity(this);

        mPresenter.onViewAttached(this);
        mPresenter.setApi(mChoiceApi);
        mPresenter.onStart();
    }

    @Override
    public int getLoaderID() {
        return 7;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops bus messages from reaching this activity after it is destroyed.
        if (mBusSubscription != null && !mBusSubscription.isUnsubscribed()) {
            mBusSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    public void setHintTextMessage(String data) {
        // A null or empty remark leaves the previous hint text in place.
        if (!TextUtils.isEmpty(data)) {
            tv_hint.setText(data);
        }
    }


}
