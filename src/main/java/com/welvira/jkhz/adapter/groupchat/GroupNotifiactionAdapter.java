/*
 * Shows group notifications in a RecyclerView, with pending ones (status 0) placed before all
 * others while each group keeps its original order. Each bound row gets three click handlers. The
 * delete action sends a delete request for the notice id and removes the row once the server
 * answers. The status button sends an accept-invite request for the group and then marks the row
 * as status 1. Tapping the row opens the invite screen with the notification attached. Rows read
 * their data from mDatas by adapter position, and status() maps a status code to button text and
 * styling.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.message.bean.GroupNotifiactionBean;
import com.welvira.jkhz.modules.message.group.notification.AddGroupInviteActivity;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

import voice.swipe.SwipeMenuLayout;

public class GroupNotifiactionAdapter extends RecyclerView.Adapter<GroupNotifiactionAdapter.ViewHolder>{
    /**
     * Display list, built once in the constructor, then shrunk by deletes and changed in place by
     * accepts.
     */
    private List<GroupNotifiactionBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Holds non-pending notifications only while the constructor runs, then is appended after the
     * pending ones; for example statuses [1,0,2,0] end up in mDatas as [0,0,1,2].
     */
    private List<GroupNotifiactionBean.ListBean> tmp = new ArrayList<>();
    private Context context;
    /**
     * View used as the anchor for the snackbar shown after an invite is accepted.
     */
    private View root;

    public GroupNotifiactionAdapter(List<GroupNotifiactionBean.ListBean> result,View root,Context context) {
        this.context = context;
        this.root = root;
        //未处理（status为0）的通知排在前面
        for (GroupNotifiactionBean.ListBean listBean :result){
            if (listBean.getStatus() == 0){
                mDatas.add(listBean);
            }else{
                tmp.add(listBean);
            }
        }
        mDatas.addAll(tmp);
    }

    @Override
    public GroupNotifiactionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_notifiaction_list,null);
        GroupNotifiactionAdapter.ViewHolder viewHolder = new GroupNotifiactionAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GroupNotifiactionAdapter.ViewHolder holder, int position) {
        // Listeners are reattached on every bind because holders are recycled and each lambda
        // captures the position it was bound with.
        setListener(holder,position);
        setData(holder,position);
    }

    private void setListener(ViewHolder holder,int position) {
        holder.tvDelete.setOnClickListener(v-> new HttpManager(context, new SimpleHttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                // The row is removed only after the server answers through onNext;
                // notifyDataSetChanged then rebinds every row so the positions captured by the
                // listeners match the shorter list.
                mDatas.remove(position);
                notifyDataSetChanged();
            }
        }).doHttpFragmentDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                // The numeric notice id is turned into a String by concatenating it with a string
                // literal.
                return methods.deleteGroupNotice(mDatas.get(position).getId()+"");
            }
        }.setShowProgress(true)));

        holder.tv_status.setOnClickListener(v-> new HttpManager(context, new SimpleHttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If the response is not valid JSON, the JSONException is caught and the row
                    // keeps its old status.
                    SnackbarUtils.defaultShow(root,jsonObject.optString("message"));
                    // Both the model and the visible button are updated, so a later rebind of this
                    // row still shows the accepted state.
                    mDatas.get(position).setStatus(1);
                    status(holder.tv_status,1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).doHttpFragmentDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.agreeInvite(mDatas.get(position).getExtend().getGroup().getId());
            }
        }));
        holder.root.setOnClickListener(v->{
            Intent intent = new Intent(context, AddGroupInviteActivity.class);
            // The whole ListBean goes in as the "data" extra, which requires it to be Serializable
            // or Parcelable for this putExtra call to compile.
            intent.putExtra("data",mDatas.get(position));
            context.startActivity(intent);
        });

    }

    private void setData(ViewHolder holder,int position) {
        GroupNotifiactionBean.ListBean listBean = mDatas.get(position);
        // Every item is expected to carry extend.group, since its head, name and id are read here
        // and in the accept request without null checks.
        Glide.with(context).load(listBean.getExtend().getGroup().getHead()).centerCrop().into(holder.ivGroupHead);
        holder.tvGroupName.setText(listBean.getExtend().getGroup().getName());
        holder.tv_who_is_invite.setText(listBean.getContent());

        status(holder.tv_status,listBean.getStatus());
    }
     //根据状态设置按钮的文字和样式
    private void status(TextView tv_status, int status) {
        // Text colour and background are reset first so a recycled view never keeps the blue
        // accept styling; only status 0 puts it back.
        tv_status.setTextColor(context.getResources().getColor(R.color.login_account_hint));
        tv_status.setBackgroundResource(android.R.color.transparent);
        // A status outside 0 to 3 keeps the reset styling and whatever text the recycled view
        // already showed.
        switch (status){
            case 0: //同意按钮
                tv_status.setText(context.getResources().getString(R.string.consent));
                tv_status.setBackgroundResource(R.drawable.aliwx_blue_button_bg_nor);
                tv_status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                tv_status.setText(context.getResources().getString(R.string.yes_consent));
                break;
            case 2:
                tv_status.setText(context.getString(R.string.yes_lose));
                break;
            case 3:
                tv_status.setText(context.getString(R.string.denied));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_group_head)
        RoundImageView ivGroupHead;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_who_is_invite)
        TextView tv_who_is_invite;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        /**
         * Row root used as the tap target that opens the invite screen.
         */
        @BindView(R.id.root)
        SwipeMenuLayout root;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
