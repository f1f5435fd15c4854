/*
 * Shows a group's introduction, editable or read-only depending on an isGroup flag from the
 * launching intent. getIntents reads the text and the flag. setLogic then wires the back action
 * and lets the title's right button return the trimmed text with result code 102. It also switches
 * view visibility through isGroup(boolean) and fills in either the text or a placeholder hint.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.welvira.jkhz.utils.ViewUtils;

/**
 * 群介绍
 */
public class GroupIntroduceActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.et_group_introduce)
    EditText et_group_introduce;

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    @BindView(R.id.sc_hint)
    ScrollView mScHint;
    private String mGroupIntroduce;

    /**
     * Defaults to false, which is also the fallback passed to getBooleanExtra when the extra is
     * absent.
     */
    private boolean isGroup = false;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_group_introducectivity);
    }

    @Override
    public void getIntents() {
        Intent intent = getIntent();
        mGroupIntroduce = intent.getStringExtra("groupIntroduce");
        isGroup = intent.getBooleanExtra("isGroup",isGroup);

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setAdapters(int flag) {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setLogic() {
        goBack(this, title);
        // The returned text is read from the edit field, so it reflects user edits only when that
        // field is visible.
        title.setOnRightListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("introduce", et_group_introduce.getText().toString().trim());
            setResult(102, intent);
            finish();
        });
        isGroup(isGroup);
        // The placeholder applies only when the text is empty or null and the view is read-only.
        // Non-empty text, or the editable mode, goes to the else branch, which puts the same text
        // in both views.
        if (TextUtils.isEmpty(mGroupIntroduce) && !isGroup) {
            et_group_introduce.setGravity(Gravity.CENTER);
            et_group_introduce.setHint("群主很懒，还没有群介绍~");
            et_group_introduce.setBackgroundResource(android.R.color.transparent);

            mTvHint.setGravity(Gravity.CENTER);
            mTvHint.setHint("群主很懒，还没有群介绍~");
            mTvHint.setBackgroundResource(android.R.color.transparent);

            if (!TextUtils.isEmpty(mGroupIntroduce)) {
                et_group_introduce.setText(mGroupIntroduce);
            }
        } else {
            et_group_introduce.setText(mGroupIntroduce);
            mTvHint.setText(mGroupIntroduce);
        }

    }


    //群主和群成员
    public void isGroup(boolean isGroup) {
        // The right button is visible only when isGroup is true, so the read-only mode offers no
        // way to return text.
        ViewUtils.visibility(isGroup, title.getRightTextView());
        if (isGroup) {
            mTvHint.setVisibility(View.GONE);
            et_group_introduce.setVisibility(View.VISIBLE);
            mScHint.setVisibility(View.GONE);
        } else {
            mTvHint.setVisibility(View.VISIBLE);
            et_group_introduce.setVisibility(View.GONE);
            mScHint.setVisibility(View.VISIBLE);
        }
    }


}
