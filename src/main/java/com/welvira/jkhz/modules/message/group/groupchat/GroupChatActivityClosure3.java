package com.welvira.jkhz.modules.message.group.groupchat;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;
import com.welvira.jkhz.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

class GroupChatActivityClosure3 implements IWxCallback {
    final GroupChatActivity activity;

    GroupChatActivityClosure3(GroupChatActivity groupChatActivity) {
        this.activity = groupChatActivity;
    }

    @Override
    public void onSuccess(Object... objArr) {
        if (this.activity.count == 1) {
            if (this.activity.mTmpData == null || this.activity.mTmpData.size() <= 0) {
                if (this.activity.asrl_chat_refresh != null) {
                    this.activity.asrl_chat_refresh.setRefreshing(false);
                }
                if (this.activity.mLayoutManager != null && this.activity.rv_chat_list != null) {
                    this.activity.mLayoutManager.setStackFromEnd(false);
                    this.activity.rv_chat_list.setLayoutManager(this.activity.mLayoutManager);
                }
                return;
            }
            GroupChatActivity.mMessages.clear();
            this.activity.sendMessageHelper.setMessageState(this.activity.mTmpData);
            this.activity.tempMessages = new ArrayList<>();
            if (this.activity.mTmpData.size() > 10) {
                this.activity.mYwMessages = this.activity.mTmpData.subList(this.activity.mTmpData.size() - 11, this.activity.mTmpData.size());
            }
            List<GroupCustomMessageBoy> messages = this.activity.getMessages(this.activity.mYwMessages == null ? this.activity.mTmpData : this.activity.mYwMessages);
            GroupChatActivity.mMessages.addAll(messages);
            if (GroupChatActivity.mMessages.size() < 5) {
                this.activity.mLayoutManager.setStackFromEnd(false);
                if (this.activity.rv_chat_list != null) {
                    this.activity.rv_chat_list.setLayoutManager(this.activity.mLayoutManager);
                }
            }
            this.activity.mGroupChatAdapter.notifyDataSetChanged();
            Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> this.activity.rv_chat_list.scrollToPosition(GroupChatActivity.mMessages.size()));
            if (this.activity.mTmpData.size() > 10) {
                // Convert the older history in the background
                this.activity.mThread = new Thread(() -> {
                    List<YWMessage> subList = this.activity.mTmpData.subList(0, this.activity.mTmpData.size() - 11);
                    if (this.activity.tempMessages == null) {
                        this.activity.tempMessages = new ArrayList<>();
                    }
                    this.activity.tempMessages.addAll(this.activity.getMessages(subList));
                });
                this.activity.mThread.start();
            }
            LogUtils.i(" -------onSuccess--------1-------" + GroupChatActivity.mMessages.size());
        } else {
            try {
                List<YWMessage> list = (List) objArr[0];
                if (list != null && list.size() > 0) {
                    List<GroupCustomMessageBoy> messages2 = this.activity.getMessages(list);
                    GroupChatActivity.mMessages.addAll(0, messages2);
                    this.activity.mGroupChatAdapter.notifyDataSetChanged();
                    this.activity.rv_chat_list.scrollToPosition(messages2.size());
                    LogUtils.i(" -------onSuccess--------2-------" + GroupChatActivity.mMessages.size());
                } else if (this.activity.asrl_chat_refresh != null) {
                    this.activity.asrl_chat_refresh.setRefreshing(false);
                    return;
                } else {
                    return;
                }
            } catch (NullPointerException e) {
                this.activity.isLoad = false;
                e.printStackTrace();
            }
        }
        this.activity.count++;
        if (this.activity.asrl_chat_refresh != null) {
            this.activity.asrl_chat_refresh.setRefreshing(false);
        }
    }

    @Override
    public void onError(int i, String str) {
        LogUtils.i("消息获取失败: i= " + i + "s= " + str);
        this.activity.asrl_chat_refresh.setRefreshing(false);
    }

    @Override
    public void onProgress(int i) {
        LogUtils.i("消息获取中: " + i);
    }
}
