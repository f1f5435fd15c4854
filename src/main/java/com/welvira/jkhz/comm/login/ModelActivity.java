/*
 * Opens the activity_web layout with a toolbar whose left action closes the screen through
 * AppManager. Every other lifecycle hook in this activity is empty, and its messages are ignored.
 */
package com.welvira.jkhz.comm.login;

import android.view.View;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.utils.AppManager;

public class ModelActivity extends AbsBaseActivity{

    /**
     * Filled in by ButterKnife before initEvent uses it; it is null again after unbinding.
     */
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;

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
                // ModelActivity.this is needed because a bare this here would be the listener.
                AppManager.getAppManager().finishActivity(ModelActivity.this);
            }
        });
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_web;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }
}
