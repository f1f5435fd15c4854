/*
 * Reports chat item actions by position and type, and taps on a user.
 */
package com.welvira.jkhz.listener;

public interface ChatItemListener {
    void onChatItem(int position, int type);

    void onUserInfo(String onclickUserId, String onclickAppkey);

}
