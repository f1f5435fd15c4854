/*
 * Holds one PopupMenu entry's text and optional icon resource. The text-only constructor leaves
 * icon at 0, which PopupMenu treats as no icon.
 */
package com.welvira.jkhz.define;

/**
 * PopupMenu 的菜单项
 */
public class MenuItem {

    private int icon;
    private String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public MenuItem(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
