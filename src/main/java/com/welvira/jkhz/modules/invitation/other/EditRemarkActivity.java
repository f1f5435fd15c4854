/*
 * Lets the user edit a short remark for another user and upload it. getIntents reads the user id
 * and current remark from the launching intent, setLogic puts the remark into the input field, and
 * initEvent wires the toolbar and a text watcher. The watcher keeps mUserName in step with the
 * field, clearing the field when isEmoji matches and trimming text past six characters. The right
 * toolbar button uploads the latest accepted text, and on success the new remark goes back to the
 * caller as the "userName" result extra.
 */
package com.welvira.jkhz.modules.invitation.other;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.utils.AppManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;

public class EditRemarkActivity extends AbsBaseActivity {
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.et_input_remark)
    EditText         et_input_remark;
    private String mUserId   = "";
    private String mUserName = "";

    @Override
    protected int getContentViewID() {
        return R.layout.activity_edit_remark;
    }

    @Override
    public void showMessage(final String json) {

    }

    @Override
    public void showErrorMessage(final String msg) {

    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        // The id is read under the key "whos"; the remark key "userName" is the same one used to
        // return the edited remark in the result.
        mUserId = getIntent().getStringExtra("whos");
        mUserName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void setLogic() {
        et_input_remark.setText(mUserName);
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(final View view) {
                AppManager.getAppManager()
                        .finishActivity(EditRemarkActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(final View view) {
                // The request sends mUserName as it is at click time, so whatever the watcher last
                // accepted is what gets saved; onError does nothing, so a failure leaves the
                // screen open.
                new HttpManager(EditRemarkActivity.this, new HttpOnNextListener() {
                    @Override
                    public void onNext(final String result, final String method) {
                        showSnackbarUtil("修改备注成功!");
                        delayFinishActivity(EditRemarkActivity.this);
                        Intent intent = new Intent();
                        intent.putExtra("userName", mUserName);
                        setResult(RESULT_OK, intent);
                    }

                    @Override
                    public void onError(final Object e) {

                    }
                }).doHttpActivityDealWithNo(new BaseApi() {
                    @Override
                    public Observable getObservable(final HttpService methods) {
                        return methods.uploadFriendSetInfo(mUserName, mUserId);
                    }
                }.setShowProgress(true));
            }
        });
        et_input_remark.addTextChangedListener(new TextChangedWacherListenter() {
            private int selectionStart = 0;
            private int selectionEnd   = 0;
            @Override
            public void afterTextChanged(final Editable s) {
                selectionStart = et_input_remark.getSelectionStart();
                selectionEnd = et_input_remark.getSelectionEnd();
                mUserName = s.toString();
                // setText("") re-enters this watcher with empty text, which passes both checks, so
                // clearing stops there.
                if (isEmoji(mUserName)) {
                    showSnackbarUtil(getString(R.string.no_emoji));
                    et_input_remark.setText("");
                } else if (mUserName.length() > 6) {
                    showSnackbarUtil(getString(R.string.user_name_max_length));
                    // cursor goes to where the removed text started
                    int temp = selectionStart - 1;
                    // Removes from one character before the cursor up to the selection end; for
                    // example, typing a seventh character with the cursor at 7 deletes range 6 to
                    // 7, keeping the first six. The setText below re-enters the watcher, which
                    // then finds six characters and changes nothing.
                    mUserName = s.delete(selectionStart - 1, selectionEnd)
                            .toString();
                    et_input_remark.setText(mUserName);
                    et_input_remark.setSelection(Math.min(temp, et_input_remark.getText().length()));
                }
            }
        });
    }

    @Override
    protected void setAdapters() {

    }


    public boolean isEmoji(String string) {
        // The pattern is compiled on every call, and find returns true if any part of the string
        // matches, not only the whole string.
        Pattern p = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(string);
        return m.find();
    }
}
