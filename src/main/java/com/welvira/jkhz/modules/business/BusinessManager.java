/*
 * Builds the business section's top tabs and their child pages from a server list, then marks tabs
 * with red dots from a reminder response. initFragments must run first. It fills mTabTitles and
 * mFragments in matching order, and setMsgCountHintShowOrHide walks them by index. The getters
 * return these same live lists.
 */
package com.welvira.jkhz.modules.business;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TabItems;
import com.welvira.jkhz.modules.business.bean.BusinessBean;
import com.welvira.jkhz.modules.business.subpage.BusinessConfig;
import com.welvira.jkhz.modules.business.subpage.DynaFragment;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生意板块，布局的初始化管理工具类
 */

public class BusinessManager {

    /**
     * Starts true so the first build counts as changed; only initFragments updates it.
     */
    private boolean isTabChanged =true;
    private int mCommunicateCount = 0; //消息板块总数，未读数

    private Context mContext;
    private TabLayout tab_business;

    private List<BusinessBean.ListBean> mTabs = new ArrayList<>();
    private List<BusinessConfig> mFragments; // 新增的tab及其对应的Fragment
    private List<TabItems> mTabTitles = new ArrayList<>(); // TabLayout中对应的Tab view
    /**
     * Maps each tab position to its reminder value from the last parsed response.
     */
    private SparseIntArray mDots = new SparseIntArray();

    public BusinessManager(Context context, TabLayout tab_business) {
        mContext = context;
        this.tab_business = tab_business;
    }

    /**
     * 初始化TabLayout上方的板块信息
     *
     * @param data TabLayout显示的列表
     */
    public void initFragments(@Nullable List<BusinessBean.ListBean> data) {
        // data must be non-null, since both size checks dereference it.
        assert data != null;
        // Tabs are rebuilt only when the new list is empty or its size differs; a same-sized list
        // with different entries keeps the existing tabs and sets isTabChanged to false.
        if (data.size() == 0 || data.size() != mTabs.size()) {
            if (mTabs.size() != 0) {//之前有数据
                isTabChanged = true;
            }
            mFragments = new ArrayList<>();
            mTabs.clear();
            mTabs.addAll(data);
            mFragments.clear();
            mTabTitles.clear();

            tab_business.removeAllTabs();
            tab_business.setTabMode(TabLayout.MODE_SCROLLABLE);
            int length = mTabs.size();
            // mTabs keeps every entry, but only the first five get a tab and a DynaFragment, so
            // with 8 entries mTabTitles and mFragments hold 5 each.
            if (length > 5) { //最多显示5个板块
                length = 5;
            }
            for (int i = 0; i < length; i++) {
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.tab_business_top, null);
                TabItems tabItems = (TabItems) tabView.findViewById(R.id.tab_item_comm);
                BusinessBean.ListBean bean = mTabs.get(i);
                tabItems.setTextAndSize(bean.getName(), 14);
                // The tag and the fragment's "BUSINESS" argument carry the same entry id, linking
                // each tab view to its page.
                tabItems.setTag(bean.getId()); //设置每个TabItem中的ID号
                mTabTitles.add(tabItems);
                DynaFragment fragment = new DynaFragment();
                Bundle bundle = new Bundle();
                bundle.putString("BUSINESS", bean.getId());
                fragment.setArguments(bundle);
                BusinessConfig config = new BusinessConfig(fragment, bean.getId(), false);
                LogUtils.i("TestFragment", "======71===== : " );
                mFragments.add(config);
                tab_business.addTab(tab_business.newTab().setCustomView(tabItems));
            }
        } else {
            isTabChanged = false;
        }
    }

    /**
     * 设置tab上小红点是否显示
     */
    public int setMsgCountHintShowOrHide(String result) {

        boolean hasNew = false;
        mDots.clear();
        // Parses the response as plain text rather than JSON. For
        // {"list":{"11":1,"12":0},"reminds":{"x":0,"y":0,"z":3}}, stripping braces and splitting
        // yields the list text "11":1,"12":0, and the reminds text "x":0,"y":0,"z":3.
        String[] businessTags = result.replace("{", "").replace("}", "").split("\"list\":");

        String[] businessStrs = businessTags[1].split("\"reminds\":");
        String tagStr = businessStrs[0];//获取板块reminds小红点信息
        LogUtils.i("Business", "========= 1 : " + businessStrs[0]);
        LogUtils.i("Business", "========= 2 : " + businessStrs[1]);
        // Keys are ignored: the n-th pair's value goes to tab position n, giving {0:1, 1:0} in the
        // example. A non-numeric value throws NumberFormatException, and a missing section throws
        // ArrayIndexOutOfBoundsException.
        String[] tagArrray = tagStr.split(",");
        for (int i = 0, len = tagArrray.length; i < len; i++) {
            String[] strArray = tagArrray[i].split(":");
            mDots.put(i, Integer.valueOf(strArray[1]));
        }

        // The third comma-separated pair of the reminds text supplies the message count, 3 in the
        // example.
        String commStr = businessStrs[1].split(",")[2].split(":")[1];//获取消息板块reminds
        mCommunicateCount = Integer.valueOf(commStr);
        LogUtils.i("Business", "========= 3 : " + mCommunicateCount);
        for (int i = 0, len = mTabTitles.size(); i < len; i++) {
            TabItems tabView = mTabTitles.get(i);
            BusinessConfig config = mFragments.get(i);
            // Positions with no parsed value default to 0. Only a value of exactly 1 marks the
            // page for refresh and makes the method return 1.
            int state = mDots.get(i, 0);
            tabView.setMsgCountHintShowOrHide(state);
            if (state == 1) {
                config.setNeedRefresh(true);
                hasNew = true;
            } else {
                config.setNeedRefresh(false);
            }
        }
        return hasNew ? 1 : 0;
    }

    public List<BusinessConfig> getFragments() {
        return mFragments;
    }

    public List<TabItems> getTabTitles() {
        return mTabTitles;
    }

    public List<BusinessBean.ListBean> getTabs() {
        return mTabs;
    }

    public boolean isTabChanged() {
        return isTabChanged;
    }

    public int getCommunicateCount() {
        return mCommunicateCount;
    }
}
