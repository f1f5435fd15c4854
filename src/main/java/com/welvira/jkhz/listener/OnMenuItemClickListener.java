/*
 * Reports a chosen menu item by its type, and the menu's dismissal.
 */
package com.welvira.jkhz.listener;

/**
 * menu item点击的监听
 *
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(int menuType);

    void onDismiss() ;
}
