/*
 * Shows the withdrawal-rules layout, and its only behaviour is the toolbar's left action closing
 * the screen; every other base-class hook is left empty.
 */
package com.welvira.jkhz.modules.person.other;

import android.view.View;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.utils.AppManager;

/**
 * 提现规则
 */

public class WalletRuleActivity extends AbsBaseActivity {
    /**
     * Filled by ButterKnife from R.id.toolbar; initEvent dereferences it, so binding must happen
     * before that hook runs.
     */
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;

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
            public void onLeft(View v) {
                // Closes this screen through the shared AppManager instance, not by calling
                // finish() directly.
                AppManager.getAppManager().finishActivity(WalletRuleActivity.this);
            }
        });
    }

    @Override
    protected void setAdapters() {
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_wallet_rule;
    }

    /**
     * Messages and errors are ignored here, since the screen loads nothing.
     */
    @Override
    public void showMessage(String msg) {
    }

    @Override
    public void showErrorMessage(String msg) {
    }
}
