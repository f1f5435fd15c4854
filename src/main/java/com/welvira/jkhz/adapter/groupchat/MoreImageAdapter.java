/*
 * Shows a list of image URLs as image cells. The list is copied at construction, so later changes
 * to the caller's list are not seen.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welvira.jkhz.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知、群动态中的多图展示
 */
public class MoreImageAdapter extends BaseAdapter {
    private List<String> mImages = new ArrayList<>();
    private Context context;

    public MoreImageAdapter(List<String> images, Context context) {
        if (images != null) {
            this.mImages.addAll(images);
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
            // The delete control is hidden once, at inflate time, and recycled rows keep it
            // hidden.
            convertView.findViewById(R.id.delete).setVisibility(View.GONE);
            image = (ImageView) convertView.findViewById(R.id.image);
            // The tag holds the ImageView itself rather than a holder object.
            convertView.setTag(image);
        } else {
            image = (ImageView) convertView.getTag();
        }
        // Images that fail to load show the default icon.
        Glide.with(context).load(mImages.get(position)).centerCrop().error(R.drawable.default_icon_bg).into(image);
        return convertView;
    }
}
