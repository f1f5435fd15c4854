/*
 * Feeds a grid of picked image paths plus one trailing add cell, capped so that nine images leave
 * no add cell. Each image cell loads its path with Glide and shows a cancel button. A click on
 * that button hands the cell position and the shared path list to the listener set through
 * setonSelectedListener. The add cell shows a placeholder icon and a count label. The adapter
 * keeps the caller's list reference rather than a copy.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class IssueAdapter  extends  BaseAdapter{

    private static final String TAG = "DragAdapter";

    private LayoutInflater mInflater;

    private Context mContext;

    private List<String> mImagePath;

    /**
     * Stays null until setonSelectedListener is called; cancel clicks before that do nothing.
     */
    public onSelectedListener mListener;

    public IssueAdapter(Context context,List<String> imagePath){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mImagePath=imagePath;
    }

    @Override
    public int getCount(){
        if (mImagePath.size()==9){
            return 9;
        }else {  return (mImagePath.size() + 1);}

    }

    @Override
    public String getItem(int position){
        return mImagePath.get(position);
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
            // A new row is inflated on every call and convertView is never reused, so no state
            // from a previous position has to be reset.
            View view=mInflater.inflate(R.layout.item_issue_gridview,parent, false);
            final TextView tvCount=(TextView) view.findViewById(R.id.tv_item_gv_count);
            final ImageView imageView=(ImageView) view.findViewById(R.id.iv_item_gv_img);
            final ImageView cancel=(ImageView) view.findViewById(R.id.ib_item_gv_cancel);

        // Every position before the list size is an image cell; the position equal to the size is
        // the add cell.
        if (position != mImagePath.size()) {
            tvCount.setVisibility(View.GONE);
            cancel.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(mImagePath.get(position))
                    .into(imageView);
        }
        else{
            if (position ==9||mImagePath.size()>9) {
                view.setVisibility(View.GONE);
            }
            imageView.setImageResource(R.drawable.issue_img_icon);
            tvCount.setVisibility(View.VISIBLE);
            // The label is the image count followed by a string resource, e.g. three images give
            // "3" and then that text.
            tvCount.setText(mImagePath.size() + mContext.getResources().getString(R.string.issuePhotoCount));
            cancel.setVisibility(View.GONE);
            // With exactly six images the add cell sits at position 6 and is hidden.
            if (position == 6) {
                view.setVisibility(View.GONE);
            }
        }

        // position is captured as final, so the listener gets the index this view was built for,
        // along with the same list object the adapter reads.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG,"===="+"before"+"======"+mImagePath.size()+"========"+position);
                if (mListener!=null){
                    mListener.onSelected(position,mImagePath);
                    Log.i(TAG,"===="+"after"+"======"+mImagePath.size()+"========"+position);
                }
            }
        });
        Log.i(TAG,"===="+"before"+"======"+mImagePath.size()+"========"+position);

            return view;
    }


    public  void setonSelectedListener(onSelectedListener listener){
        mListener=listener;
    }

    public  interface  onSelectedListener {
        void onSelected(int position, List<String> imagePath);
    }
}
