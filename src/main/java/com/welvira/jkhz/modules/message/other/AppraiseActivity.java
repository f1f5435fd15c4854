/*
 * Lets the user rate another user with stars and tags, plus optional text, and submit the rating.
 * Intent extras supply the rated user's id and the id sent as the interview id. A loader-held
 * AppraisePresenter drives an AppraiseApi: once the loader delivers the presenter, the api is
 * configured with flag 0 and started. showMessage parses the returned JSON into mData and fills
 * the header and default five-star tags. The star bar, tag checkboxes and text field keep
 * mSelected, mSelectedLabel and mContent current. appraise() copies these into the same api
 * instance, sets flag 1 and starts the presenter again.
 */
package com.welvira.jkhz.modules.message.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.listview.CommonLvAdapter;
import com.welvira.jkhz.adapter.base.listview.ViewLvHolder;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.define.XLHRatingBar;
import com.welvira.jkhz.define.YaoYueGridView;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.modules.message.api.AppraiseApi;
import com.welvira.jkhz.modules.message.bean.AppraiseBean;
import com.welvira.jkhz.modules.message.presenter.AppraisePresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.BitmapUtils;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.FormatTimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/***
 * 评价
 */

public class AppraiseActivity extends AbsBaseActivity implements LoaderManager.LoaderCallbacks<AppraisePresenter> {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.iv_header_photo)
    RoundImageView iv_header_photo;
    @BindView(R.id.view_header_certification)
    View view_header_certification;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.tv_header_company)
    TextView tv_header_company;
    @BindView(R.id.view_header_divider)
    View view_header_divider;
    @BindView(R.id.tv_header_position)
    TextView tv_header_position;
    @BindView(R.id.tv_header_role)
    TextView tv_header_role;
    @BindView(R.id.tv_header_effect)
    TextView tv_header_effect;
    @BindView(R.id.pg_header_rank)
    ContentLoadingProgressBar pg_header_rank;
    @BindView(R.id.tv_header_rank)
    TextView tv_header_rank;
    @BindView(R.id.tv_header_mobile_detail)
    TextView tv_header_mobile_detail;
    @BindView(R.id.tv_header_area_detail)
    TextView tv_header_area_detail;
    @BindView(R.id.tv_header_location)
    TextView tv_header_location;
    @BindView(R.id.rtb_appraises_star)
    XLHRatingBar rtb_appraises_star;
    @BindView(R.id.tv_appraise_hint)
    TextView tv_appraise_hint;
    @BindView(R.id.gv_appraise_label)
    YaoYueGridView gv_appraise_label;
    @BindView(R.id.et_appraise_input)
    EditText et_appraise_input;
    @BindView(R.id.tv_invite_detail_done)
    TextView tv_invite_detail_done;
    @BindView(R.id.fl_appraise_parent)
    FrameLayout fl_appraise_parent;
    @BindView(R.id.ll_appraise_content)
    LinearLayout ll_appraise_content;

    /**
     * Id of the user being rated, read from the "to_users" extra and handed to the api before the
     * first request.
     */
    private String to_uid = "";
    private AppraisePresenter mPresenter;
    private AppraiseApi mApi;
    /**
     * Star id sent on submit; it starts as "5" and is replaced by the server's star id once a
     * rating change runs with mData loaded.
     */
    private String mSelected = "5";
    /**
     * Backing list of the tag adapter, so it must be refilled before setTagsAdapter builds a new
     * adapter over it.
     */
    private List<AppraiseBean.DataBean.TagsBean> mTags = new ArrayList<AppraiseBean.DataBean.TagsBean>();
    /**
     * Names of the checked tags in check order; appraise() joins them with commas.
     */
    private List<String> mSelectedLabel = new ArrayList<String>();
    private String mInterview_id = "";
    private AppraiseBean.DataBean mData;
    private String mContent = "";
    /**
     * One third of the screen height, used as the threshold for treating a layout height change as
     * the soft keyboard showing or hiding; it stays 0 until setLogic runs.
     */
    private int mKeyHeight;

    @Override
    protected void initLoaderManager() {
        // Creates or reattaches the loader that holds the presenter, so onLoadFinished supplies
        // the presenter instead of this method building one.
        getSupportLoaderManager().initLoader(23, null, this);
    }

    @Override
    protected void getIntents() {
        to_uid = this.getIntent().getStringExtra("to_users");
        // The "from_user" extra is stored as the interview id that appraise() sends.
        mInterview_id = this.getIntent().getStringExtra("from_user");
    }

    @Override
    protected void setLogic() {
        Display display = getWindowManager().getDefaultDisplay();
        // Display.getHeight is deprecated; here it only sizes the keyboard threshold, e.g. a
        // height of 1920 gives mKeyHeight 640.
        int keyheight = display.getHeight();
        mKeyHeight = keyheight / 3;
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(AppraiseActivity.this);
            }
        });
        iv_header_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AppraiseActivity.this, InviteDetailActivity.class);
                // Reads mData, so this tap assumes showMessage has already loaded the data.
                intent.putExtra("whos", mData.getUser().getId());
                intent.putExtra("nickName", mData.getUser().getNickname());
                startActivity(intent);
            }
        });
        et_appraise_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field on each edit so mContent always holds the current text for
                // submission.
                mContent = et_appraise_input.getText().toString();
                // At 150 or more characters the keyboard is hidden and a warning is shown; the
                // entered text is kept as it is.
                if (mContent.length() >= 150) {
                    hideSoftware(et_appraise_input);
                    showSnackbarUtil("字符不能超过150个...");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        rtb_appraises_star.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int countSelected) {
                // Stored at once so a rating still gets sent as the raw star count if mData has
                // not loaded yet.
                mSelected = String.valueOf(countSelected);
                if (mData == null) return;
                // Both lists are cleared so tags checked under the previous star count are neither
                // shown nor submitted.
                mTags.clear();
                mSelectedLabel.clear();
                // Star count n uses index n-1 of both tag groups and star entries; for example 4
                // stars loads getTags().get(3), shows star 3's summary and sends its id. A count
                // outside 1..5 leaves the lists empty and keeps the raw count in mSelected.
                switch (countSelected) {
                    case 5:
                        mTags.addAll(mData.getTags().get(4));
                        tv_appraise_hint.setText(mData.getStar().get(4).getSummary());
                        mSelected = mData.getStar().get(4).getId();
                        setTagsAdapter(5);
                        break;
                    case 4:
                        mTags.addAll(mData.getTags().get(3));
                        tv_appraise_hint.setText(mData.getStar().get(3).getSummary());
                        mSelected = mData.getStar().get(3).getId();
                        setTagsAdapter(4);
                        break;
                    case 3:
                        mTags.addAll(mData.getTags().get(2));
                        tv_appraise_hint.setText(mData.getStar().get(2).getSummary());
                        mSelected = mData.getStar().get(2).getId();
                        setTagsAdapter(3);
                        break;
                    case 2:
                        mTags.addAll(mData.getTags().get(1));
                        tv_appraise_hint.setText(mData.getStar().get(1).getSummary());
                        mSelected = mData.getStar().get(1).getId();
                        setTagsAdapter(2);
                        break;
                    case 1:
                        mTags.addAll(mData.getTags().get(0));
                        tv_appraise_hint.setText(mData.getStar().get(0).getSummary());
                        mSelected = mData.getStar().get(0).getId();
                        setTagsAdapter(1);
                        break;
                }
            }
        });
        tv_invite_detail_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appraise();
            }
        });
    }

    /**
     * Builds a fresh adapter over mTags each call; type 4 or 5 picks the "great" item layout and 1
     * to 3 the "low" one.
     */
    private void setTagsAdapter(final int type) {
        int layoutId = R.layout.item_gv_publish_low;
        if (type > 3) {
            layoutId = R.layout.item_gv_publish_great;
        }
        CommonLvAdapter<AppraiseBean.DataBean.TagsBean> adapter = new CommonLvAdapter<AppraiseBean.DataBean.TagsBean>
                (this, mTags, layoutId) {
            @Override
            public void convert(ViewLvHolder viewHolder, View view, final AppraiseBean.DataBean.TagsBean tag, int position) {
                viewHolder.setText(R.id.cb_item_gv_appraise, tag.getName());
                // The view is cast to LargeTouchableAreas but used as a CheckBox, for sizing and
                // for check events.
                LargeTouchableAreas checkBox = viewHolder.getView(R.id.cb_item_gv_appraise);
                setSize(checkBox, AppraiseActivity.this);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // Checking adds the tag name and unchecking removes its first equal entry,
                        // so the list follows the visible check state.
                        if (isChecked) {
                            mSelectedLabel.add(tag.getName());
                        } else {
                            mSelectedLabel.remove(tag.getName());
                        }
                    }
                });
            }
        };
        gv_appraise_label.setAdapter(adapter);
    }

    @Override
    protected void setAdapters() {
        // Fills the header from the rated user's data; it needs mData to be set, which showMessage
        // does before calling here.
        final AppraiseBean.DataBean.UserBean user = mData.getUser();
        Glide.with(this).load(BitmapUtils.getThumbnail(user.getAvatar()))
                .override(DensityUtils.dip2px(this, 50), DensityUtils.dip2px(this, 50)).into(iv_header_photo);
        view_header_certification.setVisibility(
                TextUtils.equals("2", user.getVerify_status()) ? View.VISIBLE : View.GONE);
        tv_header_name.setText(user.getNickname());
        tv_header_company.setVisibility(View.GONE);
        view_header_divider.setVisibility(View.GONE);
        tv_header_position.setText(user.getPosition());
        tv_header_role.setText(user.getTag_identity_name());
        tv_header_effect.setText(getResources().getString(R.string.testEffect) + user.getInfluence());
        // The progress string is parsed and rounded up, e.g. "37.2" becomes 38; a non-numeric
        // string throws NumberFormatException.
        double pro = Math.ceil(Double.valueOf(user.getIntegrity_progress()));
        pg_header_rank.setProgress((int) pro);
        tv_header_rank.setText("LV" + user.getIntegrity_level());
        tv_header_area_detail.setText(user.getAddress());
        // The distance is turned into a string by concatenation before formatting, so a null
        // distance becomes "null".
        String position = FormatTimeUtil.formatDistance("" + user.getDistance());
        tv_header_location.setText(position);
        tv_header_mobile_detail.setText(user.getMobile());
        // Before any star change, the five-star tag group and summary are shown, matching the
        // default mSelected of "5"; with fewer than five groups no tags appear.
        if (mData.getTags() != null && mData.getTags().size() >= 5) {
            mTags.addAll(mData.getTags().get(4));
            setTagsAdapter(5);
            if (mData.getStar().size() >= 5) {
                tv_appraise_hint.setText(mData.getStar().get(4).getSummary());
            }
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_appraise;
    }

    @Override
    public void showMessage(String data) {
        // Parses the response body with fastjson; the header and tags are redrawn from the new
        // data.
        AppraiseBean appraiseBean = JSONObject.parseObject(data, AppraiseBean.class);
        mData = appraiseBean.getData();
        setAdapters();
    }

    @Override
    public void showErrorMessage(String message) {
        showSnackbarUtil("评价失败,请重试!");
    }


    public void showAppraiseSuccess() {
        showSnackbarUtil("评价成功!");
        // Waits 1500 ms so the success message can be seen, then returns RESULT_OK with STATE 1 to
        // the caller and finishes on the main thread.
        Observable.timer(1500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                Intent intent = new Intent();
                intent.putExtra("STATE", 1);
                setResult(RESULT_OK, intent);
                AppManager.getAppManager().finishActivity(AppraiseActivity.this);
            }
        });
    }

    @Override
    public Loader<AppraisePresenter> onCreateLoader(int id, Bundle args) {
        // The factory runs only when the loader has to build a new presenter.
        return new PresenterLoader<>(this, new PresenterFactory<AppraisePresenter>() {
            @Override
            public AppraisePresenter create() {
                return new AppraisePresenter(AppraiseActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<AppraisePresenter> loader, AppraisePresenter data) {
        mPresenter = data;
        // The view is attached before the api is set and the request starts, so results have a
        // view to go to.
        mPresenter.onViewAttached(this);
        mApi = new AppraiseApi();
        // Flag 0 is set for the first request; appraise() switches the same api to 1 before
        // starting again.
        mApi.setFlag(0);
        mApi.setRxAppCompatActivity(this);
        mApi.setTo_uid(to_uid);
        mPresenter.setApi(mApi);
        // Starts the first request with only to_uid set on the api.
        mPresenter.onStart();
    }

    @Override
    public void onLoaderReset(Loader<AppraisePresenter> loader) {
        // Dropping the reference means appraise() cannot be used until a new presenter is
        // delivered.
        mPresenter = null;
    }

    private void setSize(CheckBox checkBox, Context context) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right drawable;
        // it is resized to a 16dp square.
        Drawable drawable[] = checkBox.getCompoundDrawables();
        drawable[2].setBounds(0, 0, DensityUtils.dip2px(context, 16),
                DensityUtils.dip2px(context, 16));
        // Only the right drawable is set again, so any left, top or bottom drawable is removed.
        checkBox.setCompoundDrawables(null, null, drawable[2], null);
    }

    private void appraise() {
        StringBuilder builder = new StringBuilder();
        // Joins tags with commas and removes the trailing one; ["A","B"] gives "A,B,", then "A,B".
        // With no tags the string is empty.
        if (mSelectedLabel != null && mSelectedLabel.size() > 0) {
            int len = mSelectedLabel.size();
            for (int i = 0; i < len; i++) {
                builder.append(mSelectedLabel.get(i)).append(",");
            }
            if (builder.length() - 1 >= 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
        }
        // Every field is written before the flag changes, so the request started below carries the
        // current rating, text and tags.
        mApi.setInterview_id(mInterview_id);
        mApi.setStar_id(mSelected);
        mApi.setContent(mContent);
        mApi.setTags(builder.toString());
        mApi.setFlag(1);
        // Reuses the presenter from onLoadFinished, so this needs the loader to have delivered it
        // first.
        mPresenter.onStart();
    }

    protected Unbinder mUnBinder;

    @Override
    protected void onResume() {
        super.onResume();
        // Reads shrinking or growing of the parent's bottom edge as the keyboard opening or
        // closing, e.g. with mKeyHeight 640 a drop from 1800 to 1000 (800) calls moveToTop. A
        // listener is added on every resume.
        fl_appraise_parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > mKeyHeight)) {
                    moveToTop();
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > mKeyHeight)) {
                    moveToBottom();
                }
            }
        });
    }

    private void moveToTop() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // A negative 140dp top margin shifts the content up so the input stays visible above the
        // keyboard.
        layoutParams.setMargins(0, -DensityUtils.dip2px(this, 140), 0, 0);
        ll_appraise_content.setLayoutParams(layoutParams);
    }

    private void moveToBottom() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Restores the content to 45dp from the top, keeping a negative 140dp bottom margin.
        layoutParams.setMargins(0, DensityUtils.dip2px(this, 45), 0, -DensityUtils.dip2px(this, 140));
        ll_appraise_content.setLayoutParams(layoutParams);
    }

    /**
     * 隐藏软键盘
     *
     * @param v
     */
    @Override
    public void hideSoftware(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Works on the focused view's window token instead of v, and does nothing when no view has
        // focus or the focused view has no token.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
