package com.welvira.jkhz.listener;

/**
 * 拖动释放监听
 */

public interface DragListener {

    /**
     * 当滑动事件完成的时候调用
     */
    void onDragEvent();
}
