/*
 * Lists group entries in swipeable, draggable rows and passes user actions on to two callbacks.
 * Taps go to the OnItemClickListener: the edit button sends code 1, the delete button sends -1,
 * and the row itself sends its holder. Drag moves go to an optional OnMoveListener. The adapter
 * does not reorder or remove anything in mGroups itself.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.DragItemViewHolder;
import com.welvira.jkhz.listener.OnItemClickListener;
import com.welvira.jkhz.modules.message.bean.ManageGroupBean;

import java.util.List;

import voice.swipe.PerItemTouchAdapter;

public class ManageAdapter extends RecyclerView.Adapter<DragItemViewHolder> implements PerItemTouchAdapter {

    private Context mContext;
    private List<ManageGroupBean.ListBean> mGroups;
    private OnItemClickListener mOnItemClickListener;
    private OnMoveListener mListener;


    public ManageAdapter(Context context, List<ManageGroupBean.ListBean> mData, OnItemClickListener mOnItemClickListener) {
        mContext = context;
        mGroups = mData;
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public DragItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DragItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.manange_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DragItemViewHolder holder, int position) {
        ManageGroupBean.ListBean listBean = mGroups.get(position);
        holder.tv_item_content.setText(listBean.getName());

        // Entries whose type is "0" cannot be swiped open, while any other type, null included,
        // can. Both branches set the flag because holders are reused.
        if (TextUtils.equals("0", listBean.getType())) {
            holder.swl_contain.setSwipeEnable(false);
        } else {
            holder.swl_contain.setSwipeEnable(true);
        }
        holder.iv_item_lv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, not taken from the bound
                // position, so the index stays right after moves; it can be NO_POSITION (-1) while
                // a row is being removed.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(v, 1, holder.getAdapterPosition());
            }
        });

        holder.tv_item_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before the delete is reported, so the reused row does
                // not stay open.
                holder.swl_contain.smoothCloseMenu();

                if (mOnItemClickListener != null)
                    mOnItemClickListener.onClick(v, -1, holder.getAdapterPosition());
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
    }


    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // The move is only passed on, and mGroups stays unchanged here.
        if (mListener != null)
            mListener.onMove(fromPosition, toPosition);
    }

    /**
     * A swipe needs no action here, because deletion goes through the delete button's click.
     */
    @Override
    public void onSwipe(int adapterPosition) {

    }

    public void setOnMoveListener(OnMoveListener mListener) {
        this.mListener = mListener;
    }

    public interface OnMoveListener {
        void onMove(int fromPosition, int toPosition);
    }


}
