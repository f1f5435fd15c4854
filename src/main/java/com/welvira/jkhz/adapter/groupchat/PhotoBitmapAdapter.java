/*
 * Backs a grid of chosen photos that ends with an add-picture cell, capped at nine cells. Until
 * nine photos are chosen, getCount reports one cell more than there are photos. getView fills that
 * extra cell by letting the out-of-range lookup throw and then showing the add icon with no delete
 * button. addData rebuilds the list with earlier-edited URLs first, each tagged with photo id 23,
 * followed by newly picked photos, and records how many earlier entries there are. The delete
 * button removes a photo and, on the notice-issuing screen, also updates that activity's own
 * lists.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welvira.jkhz.R;
import com.welvira.jkhz.modules.message.group.group_notice.IssueGroupNoticeActivity;
import com.welvira.jkhz.modules.message.group.groupchat.IssueGroupDynamicActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class PhotoBitmapAdapter extends BaseAdapter{
    private Context context;
    private List<PhotoInfo> photoInfos;
    private boolean isSourceData = false;
    /**
     * Number of tmpDatas entries still at the front of photoInfos; isSourceData stays true while
     * it is above zero.
     */
    private int isSourceDataSize = 0;


    public PhotoBitmapAdapter(List<PhotoInfo> photoInfos, Context context) {
        this.photoInfos = photoInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        int i = photoInfos.size();
        // For example, 3 photos give 4 cells with the last one as the add cell, and 9 photos give
        // exactly 9 cells with no add cell.
        if (i == 9){
            return 9;
        }
        return photoInfos.size()+1;
    }

    @Override
    public Object getItem(int i) {
        return photoInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addData(List<PhotoInfo> photoInfos,List<String> tmpDatas){
        // The list is cleared in place, and it is the same object the constructor received, so the
        // caller's reference sees the rebuilt contents.
        this.photoInfos.clear();
        //重新组织从新编辑的发布组织通知的对象
        if (tmpDatas != null){
            isSourceDataSize = tmpDatas.size();
            isSourceData = (isSourceDataSize > 0);
            if (tmpDatas.size() > 0){
                for (String url:tmpDatas){
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.setPhotoPath(url);
                    //由于是过去的编辑数据，应该也有一张绑定index否则后面的删除会出上
                    photoInfo.setPhotoId(23);
                    this.photoInfos.add(photoInfo);
                }
            }
        }
        // New photos follow the earlier ones, so a new photo's grid index minus isSourceDataSize
        // is its index among the new photos; with 2 earlier and 3 new, tapping index 3 gives 1.
        this.photoInfos.addAll(photoInfos);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        try{
           // For the extra cell, i equals the list size, get throws IndexOutOfBoundsException, and
           // the catch shows the add icon instead.
           Glide.with(context).load(photoInfos.get(i).getPhotoPath()).centerCrop().into(holder.image);
           holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(v->{
                int tmpPosition;
                if (context instanceof IssueGroupNoticeActivity){
                    // An earlier entry is removed from the activity's tmpPhotInfos at the same
                    // index i, which relies on those entries lining up with the front of
                    // photoInfos.
                    if (photoInfos.get(i).getPhotoId() == 23){
                        ((IssueGroupNoticeActivity) context).tmpPhotInfos.remove(i);
                        isSourceDataSize--;
                        isSourceData = (isSourceDataSize > 0);
                    }else{
                        if (isSourceData){
                            tmpPosition = i - isSourceDataSize;
                            if (context instanceof IssueGroupNoticeActivity){ //公共通知和群动态分开
                                ((IssueGroupNoticeActivity) context).delete(tmpPosition,photoInfos);
                            }else if (context instanceof IssueGroupDynamicActivity){
                                ((IssueGroupDynamicActivity) context).delete(tmpPosition,photoInfos);
                            }
                        }
                    }
                }

                // This removal runs on every screen; outside IssueGroupNoticeActivity only the
                // adapter's own list changes.
                photoInfos.remove(i);
                notifyDataSetChanged();
            });
        }catch (IndexOutOfBoundsException e){
            e.printStackTrace();
            Glide.with(context).load(R.drawable.icon_addpic_unfocused).centerCrop().into(holder.image);
            // The add cell hides the delete button so it cannot be removed like a photo.
            holder.delete.setVisibility(View.GONE);
        }
        return convertView;
    }
    class ViewHolder{
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.delete)
        ImageView delete;
       ViewHolder(View view){
           ButterKnife.bind(this,view);
       }
    }
}
