// Stand-in for Alibaba OpenIM SDK's YWMessage: one IM message kept in memory on this device.
package com.alibaba.mobileim.conversation;

import java.util.concurrent.atomic.AtomicLong;

public class YWMessage {
    private static final AtomicLong sNextMsgId = new AtomicLong(System.currentTimeMillis());
    private final long mMsgId = sNextMsgId.incrementAndGet();
    private final YWMessageBody mMessageBody;
    private String mAuthorUserId;
    private long mTimeInMillisecond = System.currentTimeMillis();
    private int mMsgReadStatus;

    YWMessage(YWMessageBody messageBody, String authorUserId) {
        mMessageBody = messageBody;
        mAuthorUserId = authorUserId;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public YWMessageBody getMessageBody() {
        return mMessageBody;
    }

    public String getContent() {
        return mMessageBody.getContent();
    }

    public String getAuthorUserId() {
        return mAuthorUserId;
    }

    public String getAuthorUserName() {
        return mAuthorUserId;
    }

    /** seconds */
    public long getTime() {
        return mTimeInMillisecond / 1000;
    }

    public long getTimeInMillisecond() {
        return mTimeInMillisecond;
    }

    /** 1: read */
    public int getMsgReadStatus() {
        return mMsgReadStatus;
    }

    void setAuthorUserId(String authorUserId) {
        mAuthorUserId = authorUserId;
    }

    void setTimeInMillisecond(long timeInMillisecond) {
        mTimeInMillisecond = timeInMillisecond;
    }

    void setMsgReadStatus(int msgReadStatus) {
        mMsgReadStatus = msgReadStatus;
    }
}
