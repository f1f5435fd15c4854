/*
 * Hosts a single fragment in the fl_person_communicate container, with the toolbar's back action
 * finishing the activity through AppManager. The loader, intent, adapter and message hooks from
 * the base class are left empty.
 */
package com.welvira.jkhz.modules.person.other;

import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.utils.AppManager;

public class MyCommunicateActivity extends AbsBaseActivity {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_my_business;
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores fragments it already holds, so checking
        // the tag first avoids adding a second copy.
        if (fm.findFragmentByTag("MyCommunicate") == null) {
            fm.beginTransaction()
                    .add(R.id.fl_person_communicate, MyCommunicationFragment.newInstance("MyCommunicate"), "MyCommunicate")
                    .commit();
        }
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(MyCommunicateActivity.this);
            }
        });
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
