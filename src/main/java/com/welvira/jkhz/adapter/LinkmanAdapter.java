/*
 * Backs a contact list in which each row shows a name, a nickname line, an avatar, a verification
 * badge and follow or followed markers. getView inflates a row or reuses a recycled one with its
 * tagged holder, then resets that row's listener and data for the position. Tapping the follow
 * marker sends a follow request with the person's uid. On success it shows a snackbar on the
 * supplied view, broadcasts the "friend" action and switches that row to followed.
 */
package com.welvira.jkhz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.message.bean.LinkManPersonBean;
import com.welvira.jkhz.utils.SnackbarUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import rx.Observable;

public class LinkmanAdapter extends BaseAdapter {
    private List<LinkManPersonBean.ListBean> mDatas;
    private Activity mContext;
    /**
     * Anchor for the success snackbar; it is not part of any row.
     */
    private View view;

    public LinkmanAdapter(List<LinkManPersonBean.ListBean> datas, View view, Activity context) {
        mDatas = datas;
        mContext = context;
        this.view = view;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflation happens only when no recycled row is passed in. The holder is stored as the
        // tag so the reuse branch gets it back without another bind.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_linkman_person_header, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is set again on every call because a recycled holder's old listener
        // captured a different position.
        setListener(holder, position);
        setData(holder, position);
        return convertView;
    }

    private void setListener(final ViewHolder holder, final int position) {
        holder.mTvItemAddNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is looked up when the tap happens, not when the row is bound, and its
                // uid is what gets sent.
                addFollow(holder, mDatas.get(position).getUid());
            }
        });
    }

    private void setData(ViewHolder holder, int position) {
        LinkManPersonBean.ListBean data = mDatas.get(position);
        holder.mTvName.setText(data.getName());
        // The nickname is inserted into the yaoyue_name string resource through String.format.
        holder.mTvPhoneNumber.setText(String.format(mContext.getString(R.string.yaoyue_name), data.getNickname()));
        Glide.with(mContext)
                .load(data.getAvatar())
                .placeholder(R.drawable.default_icon_bg)
                .error(R.drawable.default_icon_bg)
                .crossFade()
                .into(holder.mItemIcon);
        // Appending "" turns the verify status into text, so the badge is hidden only when that
        // text is exactly "0"; any other value shows it.
        if (TextUtils.equals("0", data.getVerify_status() + "")) {
            holder.mTvBusApprove.setVisibility(View.GONE);
        } else {
            holder.mTvBusApprove.setVisibility(View.VISIBLE);
        }


        // Only the values 0 and 1 set the markers; any other value leaves the visibility from
        // whatever entry the holder showed before.
        switch (data.getIsfollow()) {
            case 0:
                //未关注
                holder.mTvItemAddNo.setVisibility(View.VISIBLE);
                holder.mTvItemAddYes.setVisibility(View.GONE);
                break;

            case 1:
                //已关注
                holder.mTvItemAddNo.setVisibility(View.GONE);
                holder.mTvItemAddYes.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * The second argument carries the uid from setListener and is sent as a string to
     * HttpService.focus.
     */
    private void addFollow(final ViewHolder holder, final int position) {
        HttpManager httpManager = new HttpManager(mContext,
                /**结果回调*/
                new SimpleHttpOnNextListener() {

                    @Override
                    public void onNext(String str, String method) {

                        // After a successful request, the adapter notifies the user, broadcasts
                        // the "friend" action with a matching extra for any registered receivers,
                        // and flips only this holder's markers instead of reloading the list.
                        SnackbarUtils.defaultShow(view, "操作成功");
                        Intent intent = new Intent();
                        intent.setAction("friend");
                        intent.putExtra("friend", "friend");
                        mContext.sendBroadcast(intent);
                        holder.mTvItemAddYes.setVisibility(View.VISIBLE);
                        holder.mTvItemAddNo.setVisibility(View.GONE);
                    }
                });

        BaseApi baseApi = new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                return methods.focus(position + "");
            }
        }.setShowProgress(false);
        httpManager.doHttpActivityDealWithNo(baseApi);
    }

    /**
     * Butter Knife fills these fields inside ButterKnife.bind; they are package-private so the
     * generated binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.item_icon)
        RoundImageView mItemIcon;
        @BindView(R.id.tv_bus_approve)
        View mTvBusApprove;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone_number)
        TextView mTvPhoneNumber;
        @BindView(R.id.tv_item_add_no)
        TextView mTvItemAddNo;
        @BindView(R.id.tv_item_add_yes)
        TextView mTvItemAddYes;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
