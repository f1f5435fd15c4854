/*
 * Reports an item view's size; height is passed before width.
 */
package com.welvira.jkhz.listener;

/**
 * 回调item的view的高度和宽度
 */

public interface OnGetSimpleViewHeightListener {
    void onGetHeight(int height, int width);
}
