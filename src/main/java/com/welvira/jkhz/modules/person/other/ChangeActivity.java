/*
 * Lets the user pick advantage and need tags, add custom tags under an optional parent title,
 * delete custom tags and save the selection. Every request goes through the one PersonalEditApi
 * object, whose flag picks the operation. setLogic starts the tag load with flag 6. onNext then
 * reads the same flag to decide whether to build the two FlexboxLayout tag grids, confirm a delete
 * or add, or finish after a save. The grids are rebuilt from mAdvantages and mNeeds, and they
 * refill mSelectedAdv and mSelectedNeed keyed by list position; saveLabel joins the selected ids
 * into comma lists. onNext and onError read mApi.getFlag() when a response arrives, so each reply
 * is handled by whatever flag was set last.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.rxbus.RxBus;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.LargeTouchableAreas;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.define.popup.ChangeNeedAndAdvWindow;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.modules.person.api.PersonalEditApi;
import com.welvira.jkhz.modules.person.bean.BusinessAddTagBean;
import com.welvira.jkhz.modules.person.bean.BusinessTagBean;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.JudgeNetUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * HttpManager is built with this activity as its listener, so server replies arrive in onNext and
 * onError; one onClick serves the title row, both add rows, the send button and the popup's
 * button.
 */
public class ChangeActivity extends AbsBaseActivity implements HttpOnNextListener, View.OnClickListener {


    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.fl_change_adv)
    FlexboxLayout fl_change_adv;
    @BindView(R.id.ll_change_adv)
    LinearLayout ll_change_adv;
    @BindView(R.id.fl_change_need)
    FlexboxLayout fl_change_need;
    @BindView(R.id.ll_change_need)
    LinearLayout ll_change_need;
    @BindView(R.id.ll_change_inputContainer)
    LinearLayout ll_change_inputContainer;
    @BindView(R.id.ll_title_container)
    LinearLayout ll_title_container;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_change_inputContent)
    EditText et_change_inputContent;
    @BindView(R.id.btn_change_send)
    Button btn_change_send;


    private InputMethodManager mInputMethodManager;
    //选择的优势标签和需求标签
    private SparseArray<BusinessTagBean.DataBean.DisplayListBean.AdvantageBean> mSelectedAdv = new SparseArray<>();
    /**
     * Keys are positions in mAdvantages or mNeeds at the time the grid was built; both arrays are
     * cleared on every rebuild so the keys stay in step with the lists.
     */
    private SparseArray<BusinessTagBean.DataBean.DisplayListBean.NeedsBean> mSelectedNeed = new SparseArray<>();

    /**
     * A single request object is reused for load, delete, add and save; its flag doubles as the
     * tag that tells onNext which reply it is handling.
     */
    private PersonalEditApi mApi;
    private HttpManager mHttpManager;
    /**
     * 优势标签
     */
    private List<BusinessTagBean.DataBean.DisplayListBean.AdvantageBean> mAdvantages = new ArrayList<>();
    /**
     * 需求标签
     */
    private List<BusinessTagBean.DataBean.DisplayListBean.NeedsBean> mNeeds = new ArrayList<>();
    private ChangeNeedAndAdvWindow mNeedAndAdvWindow;
    /**
     * Parent titles from the server; entry i here matches entry i + 1 of mTitles, because mTitles
     * starts with a placeholder.
     */
    private ArrayList<BusinessTagBean.DataBean.SelectListBean> mList = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * An empty mSelectedTitle means no parent was chosen, which makes uploadAddLabel send flag 8
     * instead of 9.
     */
    private String mSelectedTitle = "";
    private String mSelectedId = "";
    //标示添加的是优势还是需求
    private boolean isNeed;
    /**
     * Mirrors the edit text; the text watcher refreshes it on every change, and uploadAddLabel
     * reads it instead of the view.
     */
    private String content = "";

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        mApi = new PersonalEditApi();
        pvOptions = new OptionsPickerView<>(this);
        mNeedAndAdvWindow = new ChangeNeedAndAdvWindow(this, this);
        // Flag 6 has to be set before the first request so the reply is parsed as the tag load.
        mApi.setShowProgress(true);
        mApi.setFlag(6);
        mHttpManager = new HttpManager(this, this);
        mHttpManager.doHttpActivityDealWithNo(mApi);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The placeholder becomes picker option 0, meaning "no parent"; server titles are appended
        // after it in onNext.
        mTitles.add(getResources().getString(R.string.no));
        tv_title.setText(getResources().getString(R.string.no));
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(ChangeActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View v) {
                saveLabel(v);
            }
        });
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // mTitles 第0项是“无”，之后的项与 mList 一一对应
                if (options1 > 0) {
                    mSelectedTitle = mTitles.get(options1);
                    // options1 - 1 maps the picker index onto mList; picking option 2 takes
                    // mTitles[2] as the title and mList[1] for the id.
                    mSelectedId = mList.get(options1 - 1).getId();
                } else {
                    mSelectedTitle = "";
                    mSelectedId = "";
                }

                tv_title.setText(mTitles.get(options1));
                // Waits 500 ms and then switches to the main thread before reopening the input,
                // because showSoftInput changes view visibility and focus.
                Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        showSoftInput(et_change_inputContent);
                    }
                });
            }
        });
        et_change_inputContent.addTextChangedListener(new TextChangedWacherListenter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                content = et_change_inputContent.getText().toString();
                // Only warns once the text reaches 8 characters; the text is not cut, so longer
                // input is still sent.
                if (content.length() >= 8) {
                    showSnackbarUtil(getString(R.string.change_input_more));
                }
            }
        });
        ll_title_container.setOnClickListener(this);
        ll_change_adv.setOnClickListener(this);
        ll_change_need.setOnClickListener(this);
        btn_change_send.setOnClickListener(this);

    }

    @Override
    protected void setAdapters() {

    }

    /**
     * The input container is hidden only when the input method reports active, so it stays visible
     * otherwise.
     */
    private void hideKeyboard(View view) {
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            ll_change_inputContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The container is shown before the keyboard is toggled; focus is requested only if the input
     * method reports active.
     */
    private void showSoftInput(View view) {
        ll_change_inputContainer.setVisibility(View.VISIBLE);
        mInputMethodManager.toggleSoftInputFromWindow(view.getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
        if (mInputMethodManager.isActive()) {
            et_change_inputContent.setFocusable(true);
            et_change_inputContent.setFocusableInTouchMode(true);
            et_change_inputContent.requestFocus();
            et_change_inputContent.findFocus();
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_change;
    }


    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    /**
     * The method argument is not used; the branch is chosen only by mApi's current flag.
     */
    @Override
    public void onNext(String resultBody, String method) {
        // 获取标签
        if (6 == mApi.getFlag()) {
            LogUtils.i(TAG, "==========" + resultBody);
            BusinessTagBean businessTagBean = JSONObject.parseObject(resultBody, BusinessTagBean.class);
            // The server lists replace the initial empty lists, and later adds append to these
            // same lists.
            mAdvantages = businessTagBean.getData().getDisplay_list().getAdvantage();
            mNeeds = businessTagBean.getData().getDisplay_list().getNeeds();
            List<BusinessTagBean.DataBean.SelectListBean> select_list = businessTagBean.getData().getSelect_list();
            if (select_list != null && select_list.size() > 0) {
                // Appending mList and then each name keeps the two lists aligned; a select_list of
                // three entries gives mTitles a size of four, with the placeholder at index 0.
                mList.addAll(select_list);
                int len = mList.size();
                for (int i = 0; i < len; i++) {
                    mTitles.add(mList.get(i).getName());
                }
                pvOptions.setPicker(mTitles);//添加数据源
                pvOptions.setCyclic(false);
                pvOptions.setSelectOptions(0);//默认选中项
            }
            // Both grids are built even when select_list is empty, in which case the picker keeps
            // only the placeholder.
            setAdantageAdapter();
            setNeedAdapter();
        }
        // 删除标签
        else if (7 == mApi.getFlag()) {
            showSnackbarUtil("删除成功!");
        }
        // 添加标签
        else if (8 == mApi.getFlag() || 9 == mApi.getFlag()) {

            showSnackbarUtil("添加成功!");
            // The reply describes the new tag; it is copied into a display bean, with numeric
            // fields turned into strings through + "".
            BusinessAddTagBean businessAddTagBean = JSONObject.parseObject(resultBody, BusinessAddTagBean.class);
            BusinessAddTagBean.DataBean data = businessAddTagBean.getData();
            // isNeed holds the value from the last tap on the advantage or need row, so the new
            // tag goes into the list that was active when the reply arrived.
            if (isNeed) {
                BusinessTagBean.DataBean.DisplayListBean.NeedsBean needsBean = new BusinessTagBean.DataBean.DisplayListBean.NeedsBean();
                needsBean.setId(data.getId() + "");
                needsBean.setName(data.getName());
                needsBean.setUrl(data.getUrl());
                needsBean.setCreated_by(data.getCreated_by() + "");
                needsBean.setCustom(data.getCustom() + "");
                needsBean.setSelected(data.getSelected());
                mNeeds.add(needsBean);
                setNeedAdapter();
            } else {
                BusinessTagBean.DataBean.DisplayListBean.AdvantageBean advantageBean = new BusinessTagBean.DataBean.DisplayListBean.AdvantageBean();
                advantageBean.setId(data.getId() + "");
                advantageBean.setName(data.getName());
                advantageBean.setUrl(data.getUrl());
                advantageBean.setCreated_by(data.getCreated_by() + "");
                advantageBean.setCustom(data.getCustom() + "");
                advantageBean.setSelected(data.getSelected());
                mAdvantages.add(advantageBean);
                setAdantageAdapter();
            }
        }
        // 保存
        else if (10 == mApi.getFlag()) {
            showSnackbarUtil("保存成功!");
            // After a 2 s delay it posts code 200 on RxBus, sends the INVITATION broadcast with
            // extra value 1, then finishes the activity.
            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    RxBus.getDefault().post(200, "ChangeActivity");
                    Intent intent = new Intent();
                    intent.setAction("INVITATION");
                    intent.putExtra("INVITATION", 1);
                    sendBroadcast(intent);
                    AppManager.getAppManager().finishActivity(ChangeActivity.this);
                }
            });
        }
    }

    @Override
    public void onError(Object e) {
        // Only flags 7 and 8 produce a failure message; errors for the other flags show nothing
        // here.
        if (7 == mApi.getFlag()) {
            showSnackbarUtil("删除失败!");

        } else if (8 == mApi.getFlag()) {
            showSnackbarUtil("添加失败!");
        }
    }

    /**
     * Rebuilds the need grid from mNeeds: a tag's checked state comes from getSelected, each check
     * change updates both the bean and mSelectedNeed, and at most nine tags can be checked.
     */
    private void setNeedAdapter() {
        fl_change_need.removeAllViews();
        // Clearing before the rebuild matters because removing a tag shifts the positions of later
        // tags, and the keys must match the new positions.
        mSelectedNeed.clear();
        if (mNeeds != null && mNeeds.size() > 0) {
            int len = mNeeds.size();
            for (int i = 0; i < len; i++) {
                BusinessTagBean.DataBean.DisplayListBean.NeedsBean bean = mNeeds.get(i);
                View view = getLayoutInflater().inflate(R.layout.change_need_item, null);
                LargeTouchableAreas checkBox = (LargeTouchableAreas) view.findViewById(R.id.lta_item_change_needs);
                final ImageButton imageButton = (ImageButton) view.findViewById(R.id.ib_item_change_needs);
                checkBox.setText(bean.getName());
                if (TextUtils.equals("1", bean.getCustom())) {
                    imageButton.setVisibility(View.VISIBLE);
                }
                if (1 == bean.getSelected()) {
                    checkBox.setChecked(true);
                    mSelectedNeed.put(i, bean);
                }
                final int finalI = i;
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // With nine already selected, checking a tenth shows the message and
                            // unchecks it; that uncheck fires this listener again with false, and
                            // removing an absent key from the SparseArray does nothing.
                            if (mSelectedNeed.size() >= 9) {
                                showSnackbarUtil("最多选择九个...");
                                checkBox.setChecked(false);
                            } else {
                                bean.setSelected(1);
                                mSelectedNeed.put(finalI, bean);
                            }
                        } else {
                            bean.setSelected(0);
                            mSelectedNeed.remove(finalI);
                        }
                    }
                });
                // Deleting needs a custom tag ("1"), a network connection and an unchecked box;
                // the tag is removed from the local list and the grid rebuilt right away, while
                // the delete request runs.
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("1", bean.getCustom())) {
                            if (!JudgeNetUtils.isConnected(ChangeActivity.this)) {
                                showSnackbarUtil(getString(R.string.netWorkUnException));
                            } else {
                                if (!checkBox.isChecked()) {
                                    mNeeds.remove(finalI);
                                    // deleteLabel switches the shared flag to 7, so the next reply
                                    // is handled as a delete.
                                    deleteLabel(bean.getId());
                                    fl_change_need.removeAllViews();
                                    setNeedAdapter();
                                } else {
                                    showSnackbarUtil("选中状态下不能删除");
                                }
                            }
                        }

                    }
                });
                fl_change_need.addView(view);
            }

        }
    }

    /**
     * Same scheme as setNeedAdapter, but the limit is six; the delete button is shown only for
     * custom tags, and its click handler does not check the custom field again.
     */
    private void setAdantageAdapter() {
        fl_change_adv.removeAllViews();
        mSelectedAdv.clear();
        if (mAdvantages != null && mAdvantages.size() > 0) {
            int len = mAdvantages.size();
            for (int i = 0; i < len; i++) {
                BusinessTagBean.DataBean.DisplayListBean.AdvantageBean bean = mAdvantages.get(i);
                View view = getLayoutInflater().inflate(R.layout.change_advance_item, null);
                final LargeTouchableAreas checkBox = (LargeTouchableAreas) view.findViewById(R.id.cb_item_change_advance);
                final ImageButton imageButton = (ImageButton) view.findViewById(R.id.ib_item_change_advance);
                checkBox.setText(bean.getName());
                if (TextUtils.equals("1", bean.getCustom())) {
                    imageButton.setVisibility(View.VISIBLE);
                }
                if (1 == bean.getSelected()) {
                    checkBox.setChecked(true);
                    mSelectedAdv.put(i, bean);
                }

                final int finalI = i;
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // For example, with six advantages checked, a seventh tap is undone
                            // right away and the selection stays at six.
                            if (mSelectedAdv.size() >= 6) {
                                showSnackbarUtil("最多选择六个...");
                                checkBox.setChecked(false);
                            } else {
                                bean.setSelected(1);
                                mSelectedAdv.put(finalI, bean);
                            }
                        } else {
                            bean.setSelected(0);
                            mSelectedAdv.remove(finalI);
                        }
                    }
                });
                imageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!JudgeNetUtils.isConnected(ChangeActivity.this)) {
                            showSnackbarUtil(getString(R.string.netWorkUnException));
                        } else {
                            if (checkBox.isChecked()) {
                                showSnackbarUtil("选中状态下不能删除");
                            } else {
                                // The removal uses the position captured when this grid was built,
                                // which is valid because every removal rebuilds the grid and
                                // recaptures the positions.
                                mAdvantages.remove(finalI);
                                deleteLabel(bean.getId());
                                fl_change_adv.removeAllViews();
                                setAdantageAdapter();
                            }
                        }
                    }
                });
                fl_change_adv.addView(view);
            }
        }

    }

    /**
     * Sets the flag and id on the shared request before sending; the id is the tag id stored as a
     * string in the bean.
     */
    private void deleteLabel(String id) {
        mApi.setFlag(7);
        mApi.setId(id);
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_adv:
                showSoftInput(v);
                // isNeed decides which list uploadAddLabel checks for duplicates, which
                // type_custom it sends and where onNext puts the added tag.
                isNeed = false;
                break;
            case R.id.ll_change_need:
                showSoftInput(v);
                isNeed = true;
                break;
            case R.id.ll_title_container:
                hideKeyboard(v);
                pvOptions.show();
                break;
            case R.id.btn_change_send:
                uploadAddLabel(v);
                break;
            // Restores the window brightness lowered by lightOff in saveLabel and closes the
            // popup.
            case R.id.tv_popup_know:
                lightOn();
                mNeedAndAdvWindow.dismiss();
                break;
        }
    }

    /**
     * Builds the tag name and sends an add request: with parent title "A" and content "x" the name
     * is "A-x" and flag 9 carries the parent id; with no parent the name is just "x" and the flag
     * is 8. The flag is set before the empty and duplicate checks.
     */
    private void uploadAddLabel(View view) {
        hideSoftware(et_change_inputContent);
        String name = content;
        if (!TextUtils.isEmpty(mSelectedTitle)) {
            name = mSelectedTitle + "-" + content;
            mApi.setParent_id(mSelectedId);
            mApi.setFlag(9);
        } else {
            mApi.setFlag(8);
        }
        hideKeyboard(view);
        // The empty check looks at the raw content, not the combined name, so a parent title alone
        // is never sent.
        if (TextUtils.isEmpty(content)) {
            showSnackbarUtil("请输入内容...");
        } else {
            if (isNeed) {
                int len = mNeeds.size();
                for (int i = 0; i < len; i++) {
                    // The duplicate check is an exact match of the full name, parent prefix
                    // included, against the list chosen by isNeed.
                    if (TextUtils.equals(name, mNeeds.get(i).getName())) {
                        showSnackbarUtil("此标签已经存在");
                        return;
                    }
                }

            } else {
                int len = mAdvantages.size();
                for (int i = 0; i < len; i++) {
                    if (TextUtils.equals(name, mAdvantages.get(i).getName())) {
                        showSnackbarUtil("此标签已经存在");
                        return;
                    }
                }
            }
            if (isNeed) {
                // type_custom is "1" for a need tag and "0" for an advantage tag.
                mApi.setType_custom("1");
            } else {
                mApi.setType_custom("0");
            }
            mApi.setName(name);
            mApi.setShowProgress(true);
            mHttpManager.doHttpActivityDealWithNo(mApi);
            // Clearing the field fires the text watcher, which resets content to an empty string.
            et_change_inputContent.setText("");
        }
    }

    /**
     * Both are set to true in saveLabel when the matching selection yields at least one id, and
     * are never set back to false in the code shown.
     */
    boolean isAdvChange = false;
    boolean isNeedChange = false;

    /**
     * Joins the selected ids into comma-separated strings: selected advantages with ids 3 and 5
     * give "3,5", because the trailing comma is deleted once at least one id was added.
     */
    private void saveLabel(View view) {
        StringBuilder advSb = new StringBuilder();
        int len = mSelectedAdv.size();
        if (len >= 0) {
            for (int i = 0; i < len; i++) {
                BusinessTagBean.DataBean.DisplayListBean.AdvantageBean bean = mSelectedAdv.valueAt(i);
                advSb.append(bean.getId()).append(",");
            }
            if (advSb.length() - 1 >= 0) {
                isAdvChange = true;
                advSb.deleteCharAt(advSb.length() - 1);
            }
        }
        StringBuilder needSb = new StringBuilder();
        int len2 = mSelectedNeed.size();
        if (len2 >= 0) {
            for (int i = 0; i < len2; i++) {
                BusinessTagBean.DataBean.DisplayListBean.NeedsBean bean = mSelectedNeed.valueAt(i);
                needSb.append(bean.getId()).append(",");
            }
            if (needSb.length() - 1 >= 0) {
                isNeedChange = true;
                needSb.deleteCharAt(needSb.length() - 1);
            }
        }
        // When nothing has been selected, it shows the popup centred on mStatusLayout, dims the
        // window and sends nothing.
        if (!isAdvChange && !isNeedChange) {
            mNeedAndAdvWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
            lightOff();
            return;
        }
        // Flag 10 sends both id lists together; either one may be an empty string.
        mApi.setFlag(10);
        mApi.setAdvantage_ids(advSb.toString());
        mApi.setNeeds_ids(needSb.toString());
        mApi.setShowProgress(true);
        mHttpManager.doHttpActivityDealWithNo(mApi);
    }
}
