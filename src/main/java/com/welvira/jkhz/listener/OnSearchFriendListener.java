/*
 * Delivers a search result bean along with SponsorGroupChatActivity's nested SearchType.
 */
package com.welvira.jkhz.listener;

import com.welvira.jkhz.modules.message.bean.SearchChildBean;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;

public interface OnSearchFriendListener {
    void onSearch(SearchChildBean bean, SponsorGroupChatActivity.SearchType type);
}
