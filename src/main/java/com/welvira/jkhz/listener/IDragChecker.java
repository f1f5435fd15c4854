package com.welvira.jkhz.listener;

import android.view.View;

/**
 * 子类view是否能拦截事件和拖动的接口
 *
 */
public interface IDragChecker {
    /**
     * 判断view是否可以拖动
     *
     * @param childView
     * @return true 表示当前view已到达末端，可以拖动；false表示不可以拖动
     */
    boolean canDrag(View childView);
}
