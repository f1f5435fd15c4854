/*
 * Callback that hands a SearchChildBean result to a listener along with the
 * SponsorGroupChatActivity search type it belongs to.
 */
package com.welvira.jkhz.listener;

import com.welvira.jkhz.modules.message.bean.SearchChildBean;
import com.welvira.jkhz.modules.message.group.groupchat.sponsor.SponsorGroupChatActivity;

public interface SponsorActivityListener {
    void sourceData(SearchChildBean data, SponsorGroupChatActivity.SearchType flag);
}
