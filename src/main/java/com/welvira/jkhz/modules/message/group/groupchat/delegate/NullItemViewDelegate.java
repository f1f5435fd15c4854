/*
 * Fallback row that accepts every item and shows a fixed "no layout found for this item" hint in
 * the system-hint layout.
 */
package com.welvira.jkhz.modules.message.group.groupchat.delegate;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;

import java.util.Objects;

/**
 * @Description: 空的ItemDelegate
 */
public class  NullItemViewDelegate implements ItemViewDelegate<Objects> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.group_chat_item_defualt;
    }

    @Override
    public boolean isForViewType(Objects item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, Objects objects, int position) {
        holder.setText(R.id.tv_hint_system, "没有找到Item对应的布局文件");
    }
}
