/*
 * Shows a list of image addresses in a grid of square cells loaded with Glide, and hides the grid
 * when the list is empty or null. setViews copies the list, picks the column count and installs a
 * fresh adapter that reads the copy.
 */
package com.welvira.jkhz.define;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvira.jkhz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片展示
 */
public class GridViewList extends YaoYueGridView {

    private List<String> mPictures = new ArrayList<>();

    public GridViewList(Context context) {
        super(context);
    }

    public GridViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置要显示的图片地址
     */
    public void setViews(List<String> pictures) {
        // Copying keeps later changes to the caller's list away from the adapter.
        mPictures.clear();
        if (pictures != null) {
            mPictures.addAll(pictures);
        }
        int size = mPictures.size();
        setVisibility(size == 0 ? GONE : VISIBLE);
        // The column count follows the picture count: 1 picture gives 1 column, 2 or 4 give 2
        // columns, and any other count gives 3.
        setNumColumns(size == 1 ? 1 : (size == 2 || size == 4) ? 2 : 3);
        setAdapter(new PictureAdapter());
    }

    private class PictureAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPictures.size();
        }

        @Override
        public String getItem(int position) {
            return mPictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                // New cells measure with the width spec for both sides, so each cell is square;
                // recycled cells are reused as given.
                imageView = new ImageView(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        // 正方形图片
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Each bind starts a new Glide load into the reused view; failed loads show
            // default_icon_bg.
            Glide.with(getContext()).load(getItem(position)).error(R.drawable.default_icon_bg).centerCrop().into(imageView);
            return imageView;
        }
    }
}
