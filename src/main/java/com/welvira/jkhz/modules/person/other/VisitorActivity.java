/*
 * Hosts two fragments in a ViewPager that a TabLayout pages through, with tab titles taken from
 * string resources. setLogic builds the fragment list and the adapter and links the tab bar to the
 * pager. It then reaches into the TabLayout's private tab strip by reflection to give every tab an
 * equal width and side margins. The toolbar's left button closes the screen through AppManager;
 * the other hooks are left empty.
 */
package com.welvira.jkhz.modules.person.other;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.BusinessAdapter;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.DensityUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @class describe 谁看过我/我看过谁
 */
public class VisitorActivity extends AbsBaseActivity {

    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.tl_visitor_header)
    TabLayout tl_visitor_header;
    @BindView(R.id.vp_visitor_contain)
    ViewPager vp_visitor_contain;
    /**
     * Pages in tab order; index i here must match title i in initTabs.
     */
    private List<Fragment> mFragments;


    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {
    }

    @Override
    protected void setLogic() {
        initTabs();
    }

    private void initTabs(){
        mFragments = new ArrayList<>();
        // Titles are added in the same order as mFragments so each tab label lines up with its
        // page.
        List<String> title = new ArrayList<>();
        LookMeFragment mLookMeFragment = LookMeFragment.newInstance("LookMeFragment");
        ILookFragment mILookFragment = ILookFragment.newInstance("ILookFragment");
        mFragments.add(mLookMeFragment);
        mFragments.add(mILookFragment);
        title.add(getString(R.string.whoLook));
        title.add(getString(R.string.look));
        BusinessAdapter mBusinessAdapter = new BusinessAdapter(getSupportFragmentManager(),mFragments,title);
        vp_visitor_contain.setAdapter(mBusinessAdapter);
        // Tabs are built from the pager's adapter, so setAdapter must run first.
        tl_visitor_header.setupWithViewPager(vp_visitor_contain);
        tl_visitor_header.setTabMode(TabLayout.MODE_FIXED);
        // Runs last because the tab views it edits exist only after setupWithViewPager has created
        // the tabs.
        setMargin();
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                // Closes this activity through AppManager.
                AppManager.getAppManager().finishActivity(VisitorActivity.this);
            }
        });
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_visitor;
    }

    @Override
    public void showMessage(String data) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    /**
     * Gets the private mTabStrip field of the TabLayout by reflection and relayouts each tab view
     * in it; if the field is missing or inaccessible, the stack trace is printed and the tabs keep
     * their default layout.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setMargin(){
        Class c = tl_visitor_header.getClass();
        try {
            Field mTabStrip = c.getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout ll_tab = (LinearLayout) mTabStrip.get(tl_visitor_header);
            for (int i = 0; i < ll_tab.getChildCount(); i++) {
                View child = ll_tab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);//去除单个tab padding
                // Zero width with weight 1 makes the tabs share the strip equally: with two tabs,
                // each gets half of the width left after margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);//调整tab间距
                // 20 dp is converted to pixels so the gap scales with screen density.
                params.setMarginStart(DensityUtils.dip2px(VisitorActivity.this, 20));
                params.setMarginEnd(DensityUtils.dip2px(VisitorActivity.this, 20));
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
