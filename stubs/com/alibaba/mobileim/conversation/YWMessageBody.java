// Stand-in for Alibaba OpenIM SDK's YWMessageBody: content and summary of an IM message.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    private String mContent;
    private String mSummary;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getSummary() {
        return mSummary;
    }

    public void setSummary(String summary) {
        mSummary = summary;
    }
}
