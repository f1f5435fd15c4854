/*
 * Minimal activity on AbsBaseActivity: it supplies only the activity_example layout and leaves
 * every other lifecycle hook and message method empty, so it can serve as a template for new
 * screens.
 */
package com.welvira.jkhz.comm;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;

public class ExampleActivity extends AbsBaseActivity {

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_example;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void setAdapters() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }
}
