/*
 * Bundles the dynamic-business fragment with a role string and a refresh flag so they travel as
 * one value; each field has a plain getter and setter, and no value is checked.
 */
package com.welvira.jkhz.modules.business.subpage;

public class BusinessConfig {

    private DynaFragment mDynaFragment;//业务动态

    private String mRole;

    private boolean isNeedRefresh;//是否需要刷新

    /**
     * The third argument sets whether a refresh is needed; null fragment or role values are stored
     * as given.
     */
    public BusinessConfig(DynaFragment dynaFragment, String role,boolean is) {
        this.mDynaFragment = dynaFragment;
        this.mRole=role;
        this.isNeedRefresh=is;
    }

    public DynaFragment getDynaFragment() {
        return mDynaFragment;
    }

    public void setDynaFragment(DynaFragment dynaFragment) {
        mDynaFragment = dynaFragment;
    }

    public String getRole() {
        return mRole;
    }

    public void setRole(String role) {
        mRole = role;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        isNeedRefresh = needRefresh;
    }
}
