package com.welvira.jkhz.define.recycler.lisener;

/**
 * 因为RecyclerView.Adapter没有一些数据改变的方法，比如移动，删除的方法
 * 所以需要内部定义一个接口来完善RecyclerView对Item改变的解耦
 *
 */
public interface PerItemMenuListener {
    /**
     * 当Item移动的时候调用
     *
     * @param fromPosition
     * @param toPosition
     */
    void onMove(int fromPosition, int toPosition);

    /**
     * 当Item左滑删除时候调用的方法
     *
     * @param position
     */
    void onSwipe(int position);
}
