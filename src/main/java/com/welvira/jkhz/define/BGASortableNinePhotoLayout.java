/*
 * Grid of up to nine selected photo paths in three columns. Each photo has a delete mark, and
 * while fewer than nine are present an add tile follows them. mData is the single source for both
 * the adapter and the drag helper: dragging swaps entries in that list in place, and clicks report
 * positions and copies of it to the Delegate. The add tile is always at index mData.size() when
 * present, and every position check goes through isAddItem.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 九宫格选择图片: 显示已选图片(可删除、长按拖动排序),不满九张时最后显示添加按钮
 */
public class BGASortableNinePhotoLayout extends RecyclerView {

    /**
     * Caps the grid: with nine photos the add tile disappears.
     */
    private static final int MAX_ITEM_COUNT = 9;
    private static final int COLUMNS = 3;

    /**
     * setData replaces this with the caller's own list, so drag reordering also reorders that
     * list.
     */
    private List<String> mData = new ArrayList<>();
    /**
     * May be null; click handlers then do nothing.
     */
    private Delegate mDelegate;
    private int mItemSpacing;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Padding in pixels applied on all four sides of each tile, from 4dp.
        mItemSpacing = DensityUtils.dip2px(context, 4);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(new PhotoAdapter());
        // Drag is allowed in all four directions, and the zero swipe flags disable swiping.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                // Returning no flags makes the add tile impossible to pick up.
                if (isAddItem(viewHolder.getAdapterPosition())) {
                    return 0;
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder source, ViewHolder target) {
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Refusing a move onto the add tile keeps it last, so isAddItem stays correct
                // after any drag.
                if (isAddItem(to)) {
                    return false;
                }
                // The data is swapped before the adapter is told, so the rebound rows match the
                // new order.
                Collections.swap(mData, from, to);
                getAdapter().notifyItemMoved(from, to);
                return true;
            }

            // Empty because the swipe flags are zero, so this is never asked to act.
            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * 设置已选择的图片路径,拖动排序时该集合随之排序
     */
    public void setData(List<String> data) {
        // The list is stored, not copied, and the whole grid is rebound.
        mData = data;
        getAdapter().notifyDataSetChanged();
    }

    private boolean isAddItem(int position) {
        // Example: with 4 photos, position 4 is the add tile; with 9 photos nothing is, because
        // the count check fails.
        return mData.size() < MAX_ITEM_COUNT && position == mData.size();
    }

    private class PhotoAdapter extends Adapter<PhotoHolder> {

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same holder; viewType is not used.
            return new PhotoHolder(getContext());
        }

        @Override
        public void onBindViewHolder(final PhotoHolder holder, int position) {
            if (isAddItem(position)) {
                holder.mDeleteIv.setVisibility(GONE);
                // Clearing any pending image load on this recycled holder stops a late photo from
                // replacing the add icon.
                Glide.clear(holder.mPhotoIv);
                holder.mPhotoIv.setImageResource(R.drawable.icon_addpic_unfocused);
            } else {
                holder.mDeleteIv.setVisibility(VISIBLE);
                // Image loading goes through Glide with center crop into the tile's image view.
                Glide.with(getContext()).load(mData.get(position)).centerCrop().into(holder.mPhotoIv);
            }
            holder.mPhotoIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because drags may have moved the row
                    // since it was bound.
                    int pos = holder.getAdapterPosition();
                    if (mDelegate == null || pos == NO_POSITION) {
                        return;
                    }
                    if (isAddItem(pos)) {
                        // The delegate gets a copy of the list, so changes it makes to that copy
                        // do not touch mData.
                        mDelegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, new ArrayList<>(mData));
                    } else {
                        mDelegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, mData.get(pos), new ArrayList<>(mData));
                    }
                }
            });
            holder.mDeleteIv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    // A NO_POSITION result, such as during a pending update, is ignored.
                    if (mDelegate != null && pos != NO_POSITION) {
                        mDelegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, pos, mData.get(pos), new ArrayList<>(mData));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Example: 3 photos give 4 rows (3 photos plus the add tile), while 9 photos give
            // exactly 9.
            return mData.size() < MAX_ITEM_COUNT ? mData.size() + 1 : mData.size();
        }
    }

    private class PhotoHolder extends ViewHolder {
        ImageView mPhotoIv;
        ImageView mDeleteIv;

        PhotoHolder(Context context) {
            // Passing the width spec as the height spec makes every tile square, as wide as its
            // grid column.
            super(new FrameLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // 正方形条目
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            });
            FrameLayout root = (FrameLayout) itemView;
            // The padding surrounds both child images, setting the gap between tiles.
            root.setPadding(mItemSpacing, mItemSpacing, mItemSpacing, mItemSpacing);
            mPhotoIv = new ImageView(context);
            mPhotoIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(mPhotoIv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            mDeleteIv = new ImageView(context);
            mDeleteIv.setImageResource(R.drawable.cancel);
            int size = DensityUtils.dip2px(context, 20);
            // The 20dp delete mark sits over the top-right corner of the photo.
            root.addView(mDeleteIv, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
        }
    }

    /**
     * 九宫格条目的点击回调
     */
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);
    }
}
