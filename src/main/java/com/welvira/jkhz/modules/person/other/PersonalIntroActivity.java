/*
 * Lets the user edit one profile text: a personal introduction, a detailed address or a business
 * introduction, chosen by the FLAG extra. getIntents reads the mode and the current text, and
 * setLogic uses both, so it must run after getIntents. setLogic fills the editor, sets the toolbar
 * title and the length counter, and reads two stored ids. Tapping the right toolbar button
 * validates the trimmed input for the active mode and sends it through PersonalEditApi and
 * HttpManager. On success the activity closes after two seconds and broadcasts the server result.
 */
package com.welvira.jkhz.modules.person.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.modules.person.api.PersonalEditApi;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import sj.keyboard.widget.EmoticonsEditText;

public class PersonalIntroActivity extends AbsBaseActivity implements HttpOnNextListener {

    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.et_input_intro_personal)
    EditText et_input_intro_personal;
    @BindView(R.id.tv_input_count_personal)
    TextView tv_input_count_personal;

    private PersonalEditApi mApi;
    private HttpManager mHttpManager;
    private String mInputContent = "";
    private String mPersonalIntro = " ";
    /**
     * Mode from the FLAG extra: 1 edits a detailed address, 2 a business introduction, and any
     * other value a personal introduction. It picks the title, the counter, the length rules and
     * the API flag.
     */
    private int mFlag = 0;
    private String mMainService = "";
    private String mTag_Id = "";

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        mFlag = getIntent().getIntExtra("FLAG", 0);
        // The "web_url" extra carries the current value of whichever field is being edited;
        // setLogic shows it in the editor.
        mPersonalIntro = getIntent().getStringExtra("web_url");
        LogUtils.i(TAG, "======64====== " + mFlag);
    }

    @SuppressLint("StringFormatMatches")
    @Override
    protected void setLogic() {
        mApi = new PersonalEditApi();
        mHttpManager = new HttpManager(PersonalIntroActivity.this, this);

        et_input_intro_personal.setText(mPersonalIntro);
        if (1 == mFlag) {
            toolbar.setText(getString(R.string.detailAddress));
            if (TextUtils.isEmpty(mPersonalIntro))
                et_input_intro_personal.setHint(getString(R.string.inputAddress));
            influence(mPersonalIntro.length() <= 9 ? 1 : 2, String.format(getString(R.string.person_personal_intro_count), mPersonalIntro.length()), tv_input_count_personal);
        } else if (2 == mFlag) {
            toolbar.setText(getString(R.string.introduceBusiness));
            if (TextUtils.isEmpty(mPersonalIntro))
                et_input_intro_personal.setHint(getString(R.string.businessIntro));
            // The business mode shows no length counter, because its limit of 1000 characters is
            // only checked on submit.
            tv_input_count_personal.setVisibility(View.GONE);
        } else {
            influence(mPersonalIntro.length() <= 9 ? 1 : 2, String.format(getString(R.string.person_personal_intro_count), mPersonalIntro.length()), tv_input_count_personal);
        }
        // The business id and identity tag id are read once here and attached to every request in
        // the right-button handler.
        mMainService = SharePrefUtils.getInstance().getBusinessId();
        mTag_Id = SharePrefUtils.getInstance().getIdentity_Tag_Id();
    }

    /**
     * Colours the first length characters of hint blue. Callers pass 1 for text of up to 9
     * characters and 2 otherwise, so a 12-character intro colours 2 characters. length must not
     * exceed the hint's length, or setSpan throws.
     */
    private void influence(int length, String hint, TextView tv) {
        SpannableStringBuilder sb = new SpannableStringBuilder(hint);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan((Color.parseColor("#50ABF1")));
        sb.setSpan(foregroundColorSpan, 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv.setText(sb);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(PersonalIntroActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View view) {
                // Trimming comes before the checks, so text made only of whitespace counts as
                // empty.
                mInputContent = et_input_intro_personal.getText().toString().trim();
                if (TextUtils.isEmpty(mInputContent)) {
                    showSnackbarUtil("请输入内容!");
                } else if (mFlag == 0 && mInputContent.length() > 30) {
                    showSnackbarUtil("最多只能输入30个字符!");
                } else {
                    // Each mode has its own length range and API flag: an address takes 6 to 50
                    // characters with flag 12, and a business intro 6 to 1000 with flag 5. A
                    // 5-character address is rejected, and the return skips the request.
                    if (1 == mFlag) {
                        if (mInputContent.length() > 50 || mInputContent.length() < 6) {
                            showSnackbarUtil("公司地址6~30个字!");
                            return;
                        }
                        mApi.setAddress(mInputContent);
                        mApi.setFlag(12);
                    } else if (2 == mFlag) {
                        if (mInputContent.length() > 1000 || mInputContent.length() < 6) {
                            showSnackbarUtil("业务介绍6~1000字!");
                            return;
                        }
                        mApi.setBusiness_intro(mInputContent);
                        mApi.setFlag(5);
                    } else {
                        mApi.setIntro(mInputContent);
                        mApi.setFlag(3);
                    }
                    mApi.setMain_service_id(mMainService);
                    mApi.setTag_identity_id(mTag_Id);
                    // The result comes back through this activity's onNext or onError, because
                    // setLogic passed this activity to HttpManager as its listener.
                    mHttpManager.doHttpActivityDealWithNo(mApi);
                }
            }
        });
    }

    //获取焦点
    private void requestFocus(EmoticonsEditText etChat) {
        // Focusability is set first because requestFocus has no effect on a view that cannot take
        // focus.
        etChat.setFocusable(true);
        etChat.requestFocus();
        etChat.setFocusableInTouchMode(true);
    }

    @Override
    protected void setAdapters() {
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_personal_intro;
    }

    @Override
    public void showMessage(String result) {

    }

    @Override
    public void showErrorMessage(String errorMessage) {

    }

    @Override
    public void onNext(final String result, String method) {
        showSnackbarUtil("修改成功!");
        // The 2-second timer keeps the success snackbar on screen before the close. The callback
        // is observed on the main thread because it finishes the activity.
        Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        AppManager.getAppManager().finishActivity(PersonalIntroActivity.this);
                        Intent intent = new Intent();
                        // Receivers of the EDITINFO action get flag 4 and the server's result
                        // string under "web_url".
                        intent.setAction("EDITINFO");
                        intent.putExtra("flag", 4);
                        intent.putExtra("web_url", result);
                        sendBroadcast(intent);
                    }
                });
    }

    @Override
    public void onError(Object e) {
        // Failure only shows a retry message. The activity stays open with the typed text, so the
        // user can submit again.
        showSnackbarUtil("提交失败,请稍候重试!");
    }
}
