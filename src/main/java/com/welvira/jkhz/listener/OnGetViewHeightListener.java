package com.welvira.jkhz.listener;

public interface OnGetViewHeightListener {
    /**
     * 返回当前item的view size
     *
     * @param height
     * @param width
     */
    void onGetHeight(int height, int width);

    /**
     * 删除回调
     */
    void onDelete();

    /**
     * 回复监听
     *
     * @param id 回复消息的userId
     */
    void onReply(String id, String replyUserId, String replyUserName, int position, String replyUserUIdentity);
}
