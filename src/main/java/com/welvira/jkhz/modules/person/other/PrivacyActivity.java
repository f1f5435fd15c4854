/*
 * Shows three privacy setting rows, and each one opens BlackListActivity. initEvent sends every
 * row's click to this activity's onClick, which adds an int "PrivacySet" extra saying which row
 * was tapped. The toolbar's left button closes the screen through AppManager.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.utils.AppManager;

public class PrivacyActivity extends AbsBaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rl_privacy_blacklist)
    RelativeLayout rl_privacy_blacklist;
    @BindView(R.id.rl_privacy_not)
    RelativeLayout rl_privacy_not;
    @BindView(R.id.rl_privacy_no)
    RelativeLayout rl_privacy_no;

    /**
     * Values sent as the "PrivacySet" extra: 1 for the blacklist row, 2 for the rl_privacy_not
     * row, and 3 for the rl_privacy_no row.
     */
    public static final int TAG_BLACK = 1;
    public static final int TAG_SHIELD = 2;
    public static final int TAG_REFUSE = 3;

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(PrivacyActivity.this);
            }
        });
        // All three rows share one listener, and onClick tells them apart by view id.
        rl_privacy_blacklist.setOnClickListener(this);
        rl_privacy_not.setOnClickListener(this);
        rl_privacy_no.setOnClickListener(this);
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_privacy;
    }

    @Override
    public void showMessage(String result) {

    }

    @Override
    public void showErrorMessage(String errorMessage) {

    }

    @Override
    public void onClick(View v) {
        // The intent is built before the switch; since only the three rows are registered, every
        // click adds one "PrivacySet" value before startActivity.
        Intent intent = new Intent(PrivacyActivity.this, BlackListActivity.class);
        switch (v.getId()) {
            case R.id.rl_privacy_blacklist:
                intent.putExtra("PrivacySet", TAG_BLACK);
                break;
            case R.id.rl_privacy_not:
                intent.putExtra("PrivacySet", TAG_SHIELD);
                break;
            case R.id.rl_privacy_no:
                intent.putExtra("PrivacySet", TAG_REFUSE);
                break;
        }
        startActivity(intent);
    }
}
