// Stand-in for Alibaba OpenIM SDK's YWConversation: a one-to-one conversation kept in memory on this device (TribeConversation for groups).
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWLoginState;
import com.alibaba.wxlib.util.SysUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YWConversation {
    private final IYWConversationService mService;
    private final YWConversationBody mConversationBody;
    private final List<YWMessage> mMessages = new ArrayList<>();
    private int mUnreadCount;
    private final MessageLoader mMessageLoader = new MessageLoader();
    private final MessageSender mMessageSender = new MessageSender();

    protected YWConversation(IYWConversationService service, YWConversationBody conversationBody) {
        mService = service;
        mConversationBody = conversationBody;
    }

    public YWConversationBody getConversationBody() {
        return mConversationBody;
    }

    public synchronized YWMessage getLastestMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }

    public synchronized int getUnreadCount() {
        return mUnreadCount;
    }

    public MessageLoader getMessageLoader() {
        return mMessageLoader;
    }

    public MessageSender getMessageSender() {
        return mMessageSender;
    }

    /**
     * In this stub each message is only marked read here and success always follows on the main
     * thread, unlike the OpenIM SDK, which reports the read status to the IM server.
     */
    public void setMsgReadedStatusToServer(final List<YWMessage> messages, final IWxCallback callback) {
        for (YWMessage message : messages) {
            message.setMsgReadStatus(1);
        }
        SysUtil.runOnUiThread(() -> callback.onSuccess(messages));
    }

    public void setMsgReadedStatusToServer(YWMessage message, IWxCallback callback) {
        setMsgReadedStatusToServer(Collections.singletonList(message), callback);
    }

    synchronized void addMessage(YWMessage message, boolean unread) {
        mMessages.add(message);
        if (unread) {
            mUnreadCount++;
        }
    }

    synchronized void markReaded() {
        mUnreadCount = 0;
    }

    synchronized long getLatestTimeInMillisecond() {
        YWMessage latest = getLastestMessage();
        return latest == null ? 0 : latest.getTimeInMillisecond();
    }

    public class MessageSender {

        /**
         * The timeout argument is ignored in this stub, and a signed-in send only appends the
         * message to this conversation and reports success, unlike the OpenIM SDK, which sends the
         * message to the IM server.
         */
        public void sendMessage(final YWMessage message, long timeout, final IWxCallback callback) {
            if (mService.getIMCore().getLoginState() != YWLoginState.success) {
                SysUtil.runOnUiThread(() -> callback.onError(-1, "not logged in"));
                return;
            }
            message.setAuthorUserId(mService.getIMCore().getLoginUserId());
            message.setTimeInMillisecond(System.currentTimeMillis());
            addMessage(message, false);
            SysUtil.runOnUiThread(() -> callback.onSuccess(message));
        }
    }

    public class MessageLoader {
        private int mStart;
        private int mPageSize = 20;

        /** the latest {@code count} messages, oldest first; the callback follows on the main thread */
        public List<YWMessage> loadMessage(int count, final IWxCallback callback) {
            final List<YWMessage> messages;
            synchronized (YWConversation.this) {
                mPageSize = count;
                mStart = Math.max(0, mMessages.size() - count);
                messages = new ArrayList<>(mMessages.subList(mStart, mMessages.size()));
            }
            SysUtil.postOnUiThread(() -> callback.onSuccess(messages));
            return messages;
        }

        /** the page before the messages loaded so far, handed to onSuccess as result[0] */
        public void loadMoreMessage(final IWxCallback callback) {
            final List<YWMessage> messages;
            synchronized (YWConversation.this) {
                int end = Math.min(mStart, mMessages.size());
                mStart = Math.max(0, end - mPageSize);
                messages = new ArrayList<>(mMessages.subList(mStart, end));
            }
            SysUtil.postOnUiThread(() -> callback.onSuccess(messages));
        }

        public void deleteMessage(YWMessage message) {
            synchronized (YWConversation.this) {
                int index = mMessages.indexOf(message);
                if (index >= 0) {
                    mMessages.remove(index);
                    if (index < mStart) {
                        mStart--;
                    }
                }
            }
        }
    }
}
