/*
 * Shows a list of contacts, each with a checkbox, a section letter and an invite action. The
 * constructor gives each contact a sort key (an uppercase letter, or "#"), sorts the list by it
 * and starts with every row unchecked. Check state lives in isCheckedMap, keyed by list position.
 * Each checkbox change tells the registered listener whether every entry is now checked. Tapping
 * invite opens the SMS app with a prefilled message, then records the invitation over HTTP and, on
 * success, marks that contact as invited.
 */
package com.welvira.jkhz.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.message.bean.LinkManPersonBean;
import com.welvira.jkhz.utils.pinyin.CharacterParser;
import com.welvira.jkhz.utils.pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

public class LinkmanListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;

    private Activity context;
    private List<LinkManPersonBean.ListBean> mDatas;
    private OnTotalCheckChangListener listener;
    /**
     * Keys are positions in the sorted mDatas, not contacts, so the map only stays valid while the
     * list order and size are unchanged.
     */
    private Map<Integer, Boolean> isCheckedMap = new HashMap<>();
    private PinyinComparator pinyinComparator;
    private CharacterParser mCharacterParser;

    private View view;

    public LinkmanListAdapter(List<LinkManPersonBean.ListBean> data, Activity context, View view) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.pinyinComparator = new PinyinComparator();
        this.view = view;
        // Each contact's key is the first character of getSelling's result for its name,
        // uppercased: a result of "zhang" gives "Z", while an empty result or one starting with a
        // digit gives "#".
        for (LinkManPersonBean.ListBean bean : data) {
            mCharacterParser = new CharacterParser();
            String selling = mCharacterParser.getSelling(bean.getName());
            String sortString = selling.isEmpty() ? "#" : selling.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                bean.setPinyin(sortString.toUpperCase());
            } else {
                bean.setPinyin("#");
            }
        }
        // Sorts the caller's list in place, and the adapter then holds that same list object, so
        // the caller sees the new order.
        Collections.sort(data, pinyinComparator);
        mDatas = data;
        // Fills keys 0 to size-1, which getChecked and setData rely on when they read the map by
        // position.
        setChecked(false);
    }

    public void setChecked(boolean isChecked) {
        for (int i = 0; i < mDatas.size(); i++) {
            isCheckedMap.put(i, isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * The given map must hold an entry for every position, because setData unboxes get(position)
     * and a missing key there throws a NullPointerException.
     */
    public void setIscheckMap(Map<Integer, Boolean> mIscheckMap) {
        isCheckedMap = mIscheckMap;
        notifyDataSetChanged();
    }

    /**
     * 判断是否全选
     */
    public boolean isTotalChecked() {
        // An empty map leaves isTotalCheck true, so an empty list counts as fully checked.
        Set<Integer> keySet = isCheckedMap.keySet();
        boolean isTotalCheck = true;
        for (Iterator<Integer> iterator = keySet.iterator(); iterator.hasNext(); ) {
            Integer next = iterator.next();
            if (!isCheckedMap.get(next)) {
                isTotalCheck = false;
                break;
            }
        }
        return isTotalCheck;
    }

    /**
     * 获取选中项
     */
    public List<LinkManPersonBean.ListBean> getChecked() {
        List<LinkManPersonBean.ListBean> mData = new ArrayList<>();
        // Assumes the keys are exactly 0 to n-1, so the key count doubles as the upper bound of
        // positions.
        for (int i = 0; i < isCheckedMap.keySet().size(); i++) {
            if (isCheckedMap.get(i)) {
                mData.add(mDatas.get(i));
            }
        }
        return mData;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_linkman_person_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Setting the listener before binding data matters for recycled rows: setData's setChecked
        // then fires this row's listener, not the one left over from the position the view last
        // showed, so no other position's entry is overwritten.
        setListener(position, holder);
        setData(position, holder);
        return convertView;
    }

    private void setListener(final int position, final ViewHolder holder) {
        holder.itemCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    isCheckedMap.put(position, true);
                    holder.itemCb.setChecked(isCheckedMap.get(position));
                    if (listener != null) {
                        listener.onTotalCheckChang(isTotalChecked());
                    }
                } else {
                    isCheckedMap.put(position, false);
                    holder.itemCb.setChecked(isCheckedMap.get(position));
                    if (listener != null) {
                        listener.onTotalCheckChang(isTotalChecked());
                    }
                }
            }
        });
        holder.tv_yaoyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mDatas.get(position).getMobile();
                // Passes the shared invitation text from resources, and the row's own mobile
                // number as the recipient.
                doSendSMSTo(holder, mobile, context.getString(R.string.yaoyue_sms));
            }
        });
    }

    public void setOnTotalCheckChanger(OnTotalCheckChangListener listener) {
        this.listener = listener;
    }

    /**
     * Marks every contact invited locally, with no network call, then redraws so all checkboxes
     * are hidden.
     */
    public void yaoqingSuccess() {
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setInvite("1");
        }
        notifyDataSetChanged();
    }

    private void setData(int position, ViewHolder holder) {

        LinkManPersonBean.ListBean mPhoneBean = mDatas.get(position);

        holder.tvName.setText(mPhoneBean.getName());
        holder.tvPhoneNumber.setText(mPhoneBean.getMobile());
        String title = mPhoneBean.getName();
        // Keeps only the last two characters of longer names, so a three-character name shows its
        // final two; names of one or two characters are shown whole.
        if (title.length() >= 3) {
            title = title.substring(title.length() - 2);
        }
        holder.itemIcon.setText(title);


        if (isCheckedMap != null) {
            holder.itemCb.setChecked(isCheckedMap.get(position));
        }

        // A header letter is shown only on the first row with that key: sorted keys A, A, B show
        // headers on rows 0 and 2.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tv_flag.setVisibility(View.VISIBLE);
            holder.tv_flag.setText(mPhoneBean.getPinyin());
        } else {
            holder.tv_flag.setVisibility(View.GONE);
        }
        //邀请状态(0=未邀请,1=已邀请)
        if (TextUtils.equals(mPhoneBean.getInvite(), "1")) {
            holder.itemCb.setVisibility(View.INVISIBLE);
            holder.tv_yaoyue_no.setVisibility(View.VISIBLE);
            holder.tv_yaoyue.setVisibility(View.GONE);
        } else {
            holder.itemCb.setVisibility(View.VISIBLE);
            holder.tv_yaoyue_no.setVisibility(View.GONE);
            holder.tv_yaoyue.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The section is the char code of the key's first character, for example 65 for "A", and it is
     * compared against chars in getPositionForSection.
     */
    private int getSectionForPosition(int position) {
        return mDatas.get(position).getPinyin().charAt(0);
    }

    /**
     * Linear scan for the first row whose key starts with the section character; returns -1 when
     * no row matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mDatas.get(i).getPinyin();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (section == firstChar) {
                return i;
            }
        }

        return -1;
    }

    public interface OnTotalCheckChangListener {

        void onTotalCheckChang(boolean isTotalCheck);
    }

    /**
     * Holds the row's subviews, bound by ButterKnife once at inflation and reused through the
     * view's tag.
     */
    static class ViewHolder {

        @BindView(R.id.item_cb)
        CheckBox itemCb;
        @BindView(R.id.item_icon)
        TextView itemIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.tv_flag)
        TextView tv_flag;
        @BindView(R.id.tv_yaoyue)
        TextView tv_yaoyue;
        @BindView(R.id.tv_yaoyue_no)
        TextView tv_yaoyue_no;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void doSendSMSTo(final ViewHolder holder, final String mobile, String message) {
        // Numbers that fail isGlobalPhoneNumber are ignored: no SMS screen opens and nothing is
        // recorded.
        if (PhoneNumberUtils.isGlobalPhoneNumber(mobile)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
            intent.putExtra("sms_body", message);
            context.startActivity(intent);
            // The list is updated only after the server call succeeds, and every contact sharing
            // this mobile number is marked invited, not just the tapped row.
            HttpManager httpManager = new HttpManager(context, new SimpleHttpOnNextListener() {
                @Override
                public void onNext(String result, String mothead) {
                    for (LinkManPersonBean.ListBean bean : mDatas) {
                        if (TextUtils.equals(bean.getMobile(), mobile)) {
                            bean.setInvite("1");
                        }
                    }
                    notifyDataSetChanged();
                }
            });
            // Records the invitation for this number with no progress indicator shown.
            httpManager.doHttpActivityDealWithNo(new BaseApi() {
                @Override
                public Observable getObservable(HttpService methods) {
                    return methods.recordSingeInvitationStatus(mobile);
                }
            }.setShowProgress(false));
        }
    }


}
