/*
 * Shows two MyBusinessFragment pages in a ViewPager, with two buttons above it acting as tabs.
 * initTabs fills the pager through BusinessAdapter. Button clicks and page swipes both go through
 * show, which recolors the buttons so the selected tab stands out. The back button closes the
 * activity through AppManager. The views come from @BindView fields, so they must be bound before
 * getIntents and initEvent touch them.
 */
package com.welvira.jkhz.modules.person.other;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.BusinessAdapter;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.utils.AppManager;

import java.util.ArrayList;
import java.util.List;

public class MyBusinessActivity extends AbsBaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_goBack_myProvide)
    ImageButton iv_goBack_myProvide;
    @BindView(R.id.btn_need_myProvide)
    Button btn_need_myProvide;
    @BindView(R.id.btn_provide_myProvide)
    Button btn_provide_myProvide;
    @BindView(R.id.vp_provide_contain)
    ViewPager vp_provide_contain;

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
        // The pager adapter is set here rather than in setAdapters, which is left empty.
        initTabs();
    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {
        iv_goBack_myProvide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity through AppManager's finishActivity rather than by calling
                // finish() itself.
                AppManager.getAppManager().finishActivity(MyBusinessActivity.this);
            }
        });
        btn_need_myProvide.setOnClickListener(this);
        btn_provide_myProvide.setOnClickListener(this);
        // Keeps the button colors in step when the user swipes between pages.
        vp_provide_contain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                show(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_my_provide;
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    private void initTabs() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> title = new ArrayList<>();

        // Both pages use the same fragment class and differ only in the BUSINESS argument each one
        // receives.
        MyBusinessFragment iDemandFragment = new MyBusinessFragment();
        MyBusinessFragment iProvideFragment = new MyBusinessFragment();

        Bundle bundle = new Bundle();
        bundle.putString("BUSINESS", "49");
        iDemandFragment.setArguments(bundle);
        fragments.add(iDemandFragment);

        Bundle bundle1 = new Bundle();
        bundle1.putString("BUSINESS", "50");
        iProvideFragment.setArguments(bundle1);
        fragments.add(iProvideFragment);

        // Titles are matched to fragments by index, so this order must follow the order of the
        // fragments list.
        title.add("我发布的");
        title.add("我参与的");
        BusinessAdapter adapter = new BusinessAdapter(getSupportFragmentManager(), fragments, title);
        vp_provide_contain.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // show is called directly because onPageSelected fires only when the page actually
            // changes, so clicking the tab that is already showing would otherwise not update the
            // buttons.
            case R.id.btn_need_myProvide:
                show(0);
                vp_provide_contain.setCurrentItem(0);
                break;
            case R.id.btn_provide_myProvide:
                show(1);
                vp_provide_contain.setCurrentItem(1);
                break;
        }
    }

    private void show(int pos) {
        // Any position other than 0 gets the second-tab styling: for pos 1, the provide button
        // turns white with the toolbar text color and the need button turns blue with white text.
        if (pos == 0) {
            btn_need_myProvide.setBackgroundResource(R.drawable.btn_white_no_size_no_radius);
            btn_need_myProvide.setTextColor(getResources().getColor(R.color.toolbar_right_text));
            btn_provide_myProvide.setBackgroundResource(R.drawable.btn_blue_no_size_no_radius2);
            btn_provide_myProvide.setTextColor(getResources().getColor(R.color.white));
        } else {
            btn_need_myProvide.setBackgroundResource(R.drawable.btn_blue_no_size_no_radius);
            btn_need_myProvide.setTextColor(getResources().getColor(R.color.white));
            btn_provide_myProvide.setBackgroundResource(R.drawable.btn_white_no_size_no_radius2);
            btn_provide_myProvide.setTextColor(getResources().getColor(R.color.toolbar_right_text));
        }
    }


}
