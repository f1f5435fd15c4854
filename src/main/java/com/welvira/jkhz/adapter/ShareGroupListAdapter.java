/*
 * Feeds a ListView of chat groups that the user can tick for sharing. Rows come from one shared
 * list. At first it holds the host and joined groups, split by header rows. After resultData it
 * holds only search results, with the keyword highlighted. The list is the single source for row
 * rendering, checkbox state, the selected-id string and the any-selected flag sent to
 * OnSelectListener.
 */
package com.welvira.jkhz.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.RoundImageView;
import com.welvira.jkhz.modules.message.bean.GroupListBean;
import com.welvira.jkhz.utils.TextViewUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ShareGroupListAdapter extends BaseAdapter {

    /**
     * True while the list has the initial layout with headers. getItemViewType and keyword
     * highlighting both depend on it.
     */
    private boolean isHint = true;
    private Context context;
    private List<GroupListBean.DataBean.GroupList> groupLists = new ArrayList<>();
    private GroupListBean.DataBean dataBean;
    private String keyword;
    private OnSelectListener listener;

    public ShareGroupListAdapter(Context context, GroupListBean.DataBean dataBean, OnSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.dataBean = dataBean;
        this.isHint = true;
        // Example: 2 host and 3 joined groups give the header at 0, hosts at 1–2, the second
        // header at 3 and joined groups at 4–6, for a count of 7. If both lists are empty, no rows
        // are added at all.
        if (dataBean.getJoin().size() > 0 || dataBean.getHost().size() > 0) {
            GroupListBean.DataBean.GroupList hostGroup = new GroupListBean.DataBean.GroupList();
            hostGroup.setName("我创建和管理的群");
            groupLists.add(hostGroup);
            groupLists.addAll(dataBean.getHost());
            // With no joined groups the second header is skipped. Its expected position, host size
            // + 1, then equals the count and is never requested.
            if (dataBean.getJoin().size() > 0) {
                GroupListBean.DataBean.GroupList joinGroup = new GroupListBean.DataBean.GroupList();
                joinGroup.setName("我加入的群");
                groupLists.add(joinGroup);
            }
            groupLists.addAll(dataBean.getJoin());
        }
    }


    @Override
    public int getCount() {
        return groupLists.size();
    }

    @Override
    public Object getItem(int position) {
        return groupLists.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        if (isHint) {
            // The second header sits right after the host rows, so its position is host size + 1.
            // This only holds for the list built by the constructor.
            if (position == 0 || dataBean.getHost().size() + 1 == position) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * Replaces every row with the given results and turns off header detection, so every row
     * renders as a group. The keyword is kept for highlighting.
     */
    public void resultData(List<GroupListBean.DataBean.GroupList> datas, String keyword) {
        this.keyword = keyword;
        groupLists.clear();
        groupLists.addAll(datas);
        isHint = false;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final GroupListBean.DataBean.GroupList groupList = groupLists.get(position);
        switch (getItemViewType(position)) {
            case 0:
                convertView = defaultHolder(position, groupList, convertView);
                break;
            case 1:
                // Header rows are inflated on every call and convertView is not reused. A header
                // only needs its text set from the placeholder item's name.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_group_text, null);

                TextView tv_hint = (TextView) convertView.findViewById(R.id.tv_hint);
                tv_hint.setText(groupList.getName());
                break;
        }
        return convertView;
    }


    @NonNull
    private View defaultHolder(int position, GroupListBean.DataBean.GroupList groupList, View convertView) {
        ViewHolder holder;
        // Rows of type 0 are recycled. The holder is kept in the view's tag, so a reused view
        // skips inflation and id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_share_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setListener(holder, groupList);
        holder.cb_share.setChecked(groupList.isChecked());
        holder.tvFlockName.setText(groupList.getName());
        // Highlighting runs only in search mode, once keyword has been set by resultData.
        if (!isHint)
            TextViewUtils.matcherSearchText(groupList.getName(), keyword, holder.tvFlockName);
        Glide.with(context).load(groupList.getHead()).centerCrop().into(holder.ivHead);
        return convertView;
    }

    /**
     * Joins the ids of checked rows with "_" in list order. For example, ids 5 and 9 build "5_9_"
     * and return "5_9". With nothing checked it returns an empty string.
     */
    public String getSelectedShareData() {
        final StringBuffer sb = new StringBuffer();
        // With no scheduler, the subscription runs synchronously, so sb is complete before it is
        // read below.
        Observable.from(groupLists).filter(new Func1<GroupListBean.DataBean.GroupList, Boolean>() {
            @Override
            public Boolean call(GroupListBean.DataBean.GroupList groupList) {
                return groupList.isChecked();
            }
        }).subscribe(new Action1<GroupListBean.DataBean.GroupList>() {
            @Override
            public void call(GroupListBean.DataBean.GroupList groupList) {
                sb.append(groupList.getId()).append("_");
            }
        });
        String str = sb.toString();
        if (!TextUtils.isEmpty(str))
            return str.substring(0, sb.toString().length() - 1);
        else
            return "";
    }

    private void setListener(ViewHolder holder, GroupListBean.DataBean.GroupList groupList) {
        // Listeners are replaced on each bind, so a recycled row always writes to the item it is
        // currently showing.
        holder.cb_share.setOnCheckedChangeListener((buttonView, isChecked) -> {
            groupList.setChecked(isChecked);
            boolean isState = false;
            // Scans all rows, not just this one, so refresh gets whether any group at all is still
            // selected.
            for (GroupListBean.DataBean.GroupList bean:groupLists){
                if(bean.isChecked()) {
                    isState = true;
                    break;
                }
            }
            if (listener != null) {
                listener.refresh(isState);
            }
        });
        // Tapping anywhere on the row toggles the box.
        holder.rl_box.setOnClickListener(view -> {
            boolean check = !holder.cb_share.isChecked();
            groupList.setChecked(check);
            // Changing the box here also fires the checkbox listener set above, which repeats the
            // scan and the refresh.
            holder.cb_share.setChecked(check);
            boolean isState = false;
            for (GroupListBean.DataBean.GroupList bean : groupLists) {
                if (bean.isChecked()) {
                    isState = true;
                    break;
                }
            }
            if (listener != null) {
                listener.refresh(isState);
            }

        });
    }

    /**
     * Filled by ButterKnife.bind through the binding above, and cached in the row view's tag.
     */
    static class ViewHolder {
        @BindView(R.id.iv_head)
        RoundImageView ivHead;
        @BindView(R.id.tv_flock_name)
        TextView tvFlockName;
        @BindView(R.id.rl_box)
        RelativeLayout rl_box;
        @BindView(R.id.cb_share)
        CheckBox cb_share;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives true while at least one row is checked and false once none is, after every change
     * the user makes.
     */
    public interface OnSelectListener {
        void refresh(boolean isState);
    }
}
