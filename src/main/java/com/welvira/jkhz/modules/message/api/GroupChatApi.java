/*
 * Builds group chat requests from the BaseApi flag: group_id feeds flags 1 and 2, and
 * red_packet_id feeds flag 3.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class GroupChatApi extends BaseApi {

    private String red_packet_id;

    public void setRed_packet_id(String red_packet_id) {
        this.red_packet_id = red_packet_id;
    }

    private String group_id;

    public String getGroup_id() {
        return group_id;
    }

    /**
     * Returns this so the id can be set inline while the request is built.
     */
    public GroupChatApi setGroup_id(String group_id) {
        this.group_id = group_id;
        return this;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Any flag outside 1 to 3 returns null instead of a request.
        return mFlag == 1 ? methods.getGroupMemberList(group_id):
               mFlag == 2 ? methods.getGroupMomentRedDot(group_id):
               mFlag == 3 ? methods. getRedPacketStauts(red_packet_id):
                       null;
    }
}
