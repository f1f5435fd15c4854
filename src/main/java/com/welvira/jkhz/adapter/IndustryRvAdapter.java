/*
 * Feeds a paged grid with industry children, each shown as a checkbox a quarter of the screen
 * wide. Clicking one clears every item's checked flag, marks the clicked item and reports its
 * position to the optional listener. The list passed to the constructor is kept and modified
 * directly. Nothing here calls a notify method, so other cells keep showing their old state until
 * they are bound again.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welvira.jkhz.R;
import com.welvira.jkhz.comm.bean.IndustryChoiceBean;
import com.welvira.jkhz.define.PageGridView;

import java.util.List;

public class IndustryRvAdapter extends PageGridView.PagingAdapter<IndustryRvAdapter.ItemHolder> {

    private List<IndustryChoiceBean.ListBean.ChildrenBean> mDatas;   // 所有数据集合
    private Context mContext;
    private int mScreenWidth;


    public IndustryRvAdapter(Context context, List<IndustryChoiceBean.ListBean.ChildrenBean> datas, int screenWidth) {
        mDatas = datas;
        mContext = context;
        mScreenWidth = screenWidth;
    }

    @Override
    public List getData() {
        return mDatas;
    }

    @Override
    public Object getEmpty() {
        return "";
    }

    @Override
    public IndustryRvAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(
                R.layout.industry_top_item, parent, false);

        ViewGroup.LayoutParams para = view.getLayoutParams();
        // With a 1080 px screen each cell is 270 px, so four cells fill a row, and integer
        // division drops any remainder.
        para.width = mScreenWidth / 4;
        view.setLayoutParams(para);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // A null entry hides only the checkbox and keeps the cell. Because holders are recycled,
        // the else branch has to make the checkbox visible again.
        if (mDatas.get(position) == null) {
            holder.rb_industry_item.setVisibility(View.GONE);
        } else {
            holder.rb_industry_item.setVisibility(View.VISIBLE);
            //赋值、渲染
            holder.rb_industry_item.setText(mDatas.get(position).getName());
            // The checked state is read from the bean on every bind, so a recycled view shows the
            // data's state and not the state left by its previous item.
            holder.rb_industry_item.setChecked(mDatas.get(position).isChecked());

            //给item加上点击事件
            holder.rb_industry_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing all flags before setting one means only the clicked position stays
                    // checked in the data.
                    for (IndustryChoiceBean.ListBean.ChildrenBean bean:mDatas){
                        bean.setChecked(false);
                    }
                    // The position was captured when the row was bound, so it is assumed to still
                    // match the list index at click time.
                    mDatas.get(position).setChecked(true);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }



    public static class ItemHolder extends RecyclerView.ViewHolder {
        public CheckBox rb_industry_item;
        public ItemHolder(View itemView) {
            super(itemView);
            rb_industry_item = (CheckBox) itemView.findViewById(R.id.rb_industry_item);
        }
    }

    /**
     * The listener is optional: without it, clicks still update the checked flags.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        onItemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
