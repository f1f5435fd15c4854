/*
 * Adapts a list of YWMessage chat messages for display, adding nothing beyond what
 * MultiItemTypeAdapter provides for item types and views.
 */
package com.welvira.jkhz.adapter.groupchat;

import android.content.Context;

import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.adapter.base.MultiItemTypeAdapter;

import java.util.List;

public class GroupChatAdapter extends MultiItemTypeAdapter<YWMessage> {

    public GroupChatAdapter(Context context, List<YWMessage> datas) {
        super(context, datas);
    }
}
