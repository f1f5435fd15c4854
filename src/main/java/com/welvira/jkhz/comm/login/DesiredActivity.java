/*
 * Shows a grid of selectable tags loaded from the server, lets the user pick one and optionally
 * describe a need, then submits the choice and closes. The presenter arrives through
 * onLoadFinished, which builds a DesiredApi with flag 1 and starts the first request. showMessage
 * later reads the same API's flag to tell the tag-list reply (1) from the submit reply (2). The
 * Next button and the hint popup both switch the flag to 2 before restarting the presenter. The
 * adapter keeps the tag selection in the list items themselves, and the click handler reads it
 * back from there.
 */
package com.welvira.jkhz.comm.login;

import android.content.Context;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.DefaultListViewAdapter;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.comm.login.api.DesiredApi;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.popup.HintPopup;
import com.welvira.jkhz.modules.invitation.bean.ProvideModelBean;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.JudgeNetUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Description:描述我的想要页面
 **/

public class DesiredActivity extends RxBaseActivity<SimplePresenter<DesiredActivity, DesiredApi>> {
    @BindView(R.id.gv_view)
    GridView mGvView;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.title)
    TitleStyleView mTitle;
    @BindView(R.id.root)
    LinearLayout mRoot;
    /**
     * Kept so onDestroy can dismiss a popup that is still showing; showHintPopup replaces it on
     * each call.
     */
    private HintPopup mHintPopup;
    /**
     * Carries the request flag that ties each presenter start to its reply: 1 loads the tag list,
     * 2 submits the choice; showMessage reads it back.
     */
    private DesiredApi mDesiredApi;
    /**
     * Filled from the flag-1 reply and null until then; its list items hold the checked state that
     * the adapter toggles and the Next button reads.
     */
    private ProvideModelBean mProvideModelBean;

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_desired;
    }

    @Override
    public void showMessage(String s) {

        // The flag still holds the value set before the last onStart, so it tells which request
        // this JSON answers.
        if (1 == mDesiredApi.getFlag()) {
            mProvideModelBean = mGson.fromJson(s, ProvideModelBean.class);
            setAdapters();
        } else if (2 == mDesiredApi.getFlag()) {
            showSnackbarUtil("开始体验");
            // Closes the screen 400 ms later on the main thread, leaving the snackbar on view
            // meanwhile.
            Observable.timer(400, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> finish());
        }
    }

    @Override
    public void showErrorMessage(String s) {
        // Any failed request, whether the tag load or the submit, closes the screen.
        finish();
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    protected void setLogic() {
        mTitle.getLeftView().setVisibility(View.GONE);
    }

    @Override
    protected void setAdapters() {
        // A missing or empty list leaves the grid without an adapter, so no tags are shown.
        if (mProvideModelBean.getList() != null && mProvideModelBean.getList().size() > 0) {
            DesiredAdapter desiredAdapter = new DesiredAdapter(this, mProvideModelBean.getList());
            mGvView.setAdapter(desiredAdapter);
        }
    }

    @Override
    protected void initEvent() {
        mBtnNext.setOnClickListener(view -> {
            if (!JudgeNetUtils.isConnected(this)) {
                showSnackbarUtil("请链接网络");
                return;
            }
            // With no tags loaded there is nothing to submit, so the click is ignored without a
            // message.
            if (mProvideModelBean.getList() == null || mProvideModelBean.getList().size() <= 0)
                return;

            ProvideModelBean.ListBean listCheckedBean = null;
            // If several items are checked, the loop keeps the last one; after a user press, the
            // adapter leaves only one checked.
            for (int i = 0; i < mProvideModelBean.getList().size(); i++) {
                ProvideModelBean.ListBean listBean = mProvideModelBean.getList().get(i);
                if (listBean.isChecked()) {
                    listCheckedBean = listBean;
                }
            }
            if (listCheckedBean == null) {
                showSnackbarUtil("请选择标签");
                return;
            }
            String content = mEtMessage.getText().toString().trim();
            // An empty description opens the popup, which can still submit the tag without text,
            // rather than rejecting the click.
            if (TextUtils.isEmpty(content)) {
                //弹出对话框
                showHintPopup(listCheckedBean);
            } else {
                if (!TextUtils.isEmpty(content)) {
                    // Lengths 6 to 1000 inclusive pass. For example, "hello" (5 characters) is
                    // rejected, while a 6-character text goes through.
                    if (content.length() < 6 || content.length() > 1000) {
                        showSnackbarUtil("需求内容必须大于6小于1000个字符");
                        return;
                    }
                }
                // Switching to flag 2 before onStart makes showMessage treat the reply as the
                // submit result.
                mDesiredApi.setFlag(2);
                mDesiredApi.setContent(content);
                mDesiredApi.setReward_item(String.valueOf(listCheckedBean.getId()));
                mDesiredApi.setShowProgress(true);
                mPresenter.onStart();
            }
        });
    }

    /**
     * Builds a new popup on each call. tv_cancel submits the chosen tag with flag 2 without
     * setting content, while tv_ok only dismisses the popup and leaves the screen as it was.
     */
    public void showHintPopup(ProvideModelBean.ListBean listBean) {
        mHintPopup = new HintPopup(mRoot, this, view -> {
            switch (view.getId()) {
                case R.id.tv_cancel:
                    mDesiredApi.setFlag(2);
                    mDesiredApi.setReward_item(String.valueOf(listBean.getId()));
                    mDesiredApi.setShowProgress(true);
                    mPresenter.onStart();
                    break;
                case R.id.tv_ok:
                    mHintPopup.dismiss();
                    break;
            }
        });
        mHintPopup.setHintMessage("对不起,你还未描述你的需求");
        mHintPopup.setButtonText("跳过", "立即填写");
        mHintPopup.setButtonColor(R.color.login_deal,R.color.login_deal);
        mHintPopup.show();
    }


    @Override
    public void onLoadFinished(Loader<SimplePresenter<DesiredActivity, DesiredApi>> loader, SimplePresenter<DesiredActivity, DesiredApi> data) {
        // The loader hands over the presenter; the API must be built and set on it before onStart,
        // which then starts the tag-list load under flag 1.
        mPresenter = data;
        mDesiredApi = new DesiredApi();
        mDesiredApi.setFlag(1);
        mDesiredApi.setShowProgress(true).setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mDesiredApi.setShowProgress(true);
        mPresenter.setApi(mDesiredApi);
        mPresenter.onStart();
    }

    class DesiredAdapter extends DefaultListViewAdapter<ProvideModelBean.ListBean> {

        public DesiredAdapter(Context context, List<ProvideModelBean.ListBean> mData) {
            super(context, mData);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The CheckBox serves as the row holder: it is stored as the view's tag on first
            // inflate and read back when a row is reused.
            CheckBox cb_box = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.desired_item, null);
                cb_box = (CheckBox) convertView.findViewById(R.id.cb_box);
                convertView.setTag(cb_box);
            } else {
                cb_box = (CheckBox) convertView.getTag();
            }
            cb_box.setChecked(mData.get(position).isChecked());
            cb_box.setText(mData.get(position).getName());
            // Checking isPressed filters out changes fired by setChecked while a reused row is
            // bound, so only a user tap rewrites the selection.
            cb_box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (buttonView.isPressed()) {
                    // Single choice: pressing row 2 of 4 marks row 2 checked and rows 0, 1 and 3
                    // unchecked, then notifyDataSetChanged redraws. Pressing an already checked
                    // row sets it true again, so it stays checked.
                    for (int i = 0; i < mData.size(); i++) {
                        if (i == position) {
                            ((ProvideModelBean.ListBean) mData.get(position)).setChecked(true);
                        } else {
                            ((ProvideModelBean.ListBean) mData.get(i)).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed so it does not outlive the activity's window, and the reference
        // is then dropped.
        if (mHintPopup != null) {
            mHintPopup.dismiss();
            mHintPopup = null;
        }
    }

    /**
     * Back presses are ignored; the screen closes through finish() after a successful submit or
     * any error.
     */
    @Override
    public void onBackPressed() {
    }

}
