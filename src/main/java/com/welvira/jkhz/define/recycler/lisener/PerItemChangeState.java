/*
 * Lets an item react to being selected and to having its selection cleared.
 */
package com.welvira.jkhz.define.recycler.lisener;

/**
 * 用来监听Item状态变化的接口，不过我这里只用到选中和清除
 *
 */
public interface PerItemChangeState {
    void onSelected();

    void onItemClear();
}
