/*
 * Lets items be dragged up or down after a long press, with swiping turned off, and passes the two
 * adapter positions of each drag step to the PerItemTouchAdapter.
 */
package voice.swipe;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * 长按上下拖动条目，交给 PerItemTouchAdapter 处理位置变化
 */
public class PerItemTouchCallback extends ItemTouchHelper.Callback {

    private PerItemTouchAdapter mAdapter;

    public PerItemTouchCallback(PerItemTouchAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // With no swipe directions set and isItemViewSwipeEnabled returning false, gestures do not
        // reach onSwiped, so the adapter's onSwipe is not called from here.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        mAdapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        // Returning true makes ItemTouchHelper treat the move as done.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onSwipe(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
