/*
 * Supplies the chat list row for messages that carry no type, showing a fixed error-hint layout in
 * place of normal message content.
 */
package com.welvira.jkhz.modules.message.chat.delegate;

import android.text.TextUtils;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.base.ItemViewDelegate;
import com.welvira.jkhz.adapter.base.ViewHolder;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;

public class ErrorDelegate implements ItemViewDelegate<CustomMessageBody> {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public int getItemViewLayoutId() {
        return R.layout.chat_item_error_hint;
    }

    @Override
    public boolean isForViewType(CustomMessageBody item, int position) {
        // TextUtils.isEmpty is true for both a null and an empty type, so either case selects this
        // row.
        return TextUtils.isEmpty(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, CustomMessageBody o, int position) {

    }
}
