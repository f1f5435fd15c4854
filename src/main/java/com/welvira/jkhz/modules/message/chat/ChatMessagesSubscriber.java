/*
 * Takes each loaded batch of chat messages for the ChatActivity it holds, appends it to the
 * activity's shared message list and refreshes the list. onNext appends the batch, then triggers
 * image loading, an unread-list refresh and a mobile-status update. onCompleted waits 500 ms on
 * the main thread, then scrolls and stops the refresh spinner. onError only stops the spinner.
 */
package com.welvira.jkhz.modules.message.chat;

import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.modules.message.bean.CustomMessageBody;
import com.welvira.jkhz.utils.LogUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

class ChatMessagesSubscriber extends Subscriber<List<CustomMessageBody>> {
    final ChatActivity activity;

    ChatMessagesSubscriber(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    public void onCompleted() {
        // Scroll to the end once the loaded messages have been laid out
        Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            this.activity.rv_chat_list.scrollToPosition(ChatActivity.mMessages.size());
            this.activity.asrl_chat_refresh.setRefreshing(false);
        });
    }

    public void onError(Throwable e) {
        this.activity.asrl_chat_refresh.setRefreshing(false);
    }

    public void onNext(List<CustomMessageBody> messageList) {
        // mMessages is a static field of ChatActivity, so each batch is added after whatever the
        // list already holds.
        ChatActivity.mMessages.addAll(messageList);
        this.activity.mWrapper.notifyDataSetChanged();
        this.activity.asrl_chat_refresh.setRefreshing(false);
        this.activity.getImages();
        this.activity.refreshUnreadMsgList(this.activity.mTemp);
        LogUtils.i(AbsBaseActivity.TAG, "==========865======== " + this.activity.mExchangeMobileStatus);
        this.activity.changeMobileStatus(this.activity.mExchangeMobileStatus);
    }
}
