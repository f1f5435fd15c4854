/*
 * Holds group profile fields and turns them into a group request chosen by the BaseApi flag.
 * Callers chain the setters, each of which returns this. getObservable then logs the current field
 * values and picks the endpoint.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class GroupDataApi extends BaseApi {



    private String group_id;
    private String name;
    private String verify_mode;
    private String introduce;
    private String add_friend;
    private String head;
    private String verify;

    public String getName() {
        return name;
    }

    public GroupDataApi setName(String name) {
        this.name = name;
        return this;
    }

    public String getVerify_mode() {
        return verify_mode;
    }

    public GroupDataApi setVerify_mode(String verify_mode) {
        this.verify_mode = verify_mode;
        return this;
    }

    public String getIntroduce() {
        return introduce;
    }

    public GroupDataApi setIntroduce(String introduce) {
        this.introduce = introduce;
        return this;
    }

    public String getAdd_friend() {
        return add_friend;
    }

    public GroupDataApi setAdd_friend(String add_friend) {
        this.add_friend = add_friend;
        return this;
    }

    public String getHead() {
        return head;
    }

    public GroupDataApi setHead(String head) {
        this.head = head;
        return this;
    }

    public String getGroup_id() {
        return group_id;
    }

    public GroupDataApi setGroup_id(String group_id) {
        this.group_id = group_id;
        return this;
    }

    /**
     * getObservable logs this before each request; it lists every field, including verify.
     */
    @Override
    public String toString() {
        return "GroupDataApi{" +
                "group_id='" + group_id + '\'' +
                ", name='" + name + '\'' +
                ", verify_mode='" + verify_mode + '\'' +
                ", introduce='" + introduce + '\'' +
                ", add_friend='" + add_friend + '\'' +
                ", head='" + head + '\'' +
                ", verify='" + verify + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        LogUtils.i(toString());
        // Flag 1 posts the five profile fields and group_id in the order the endpoint takes them.
        // Flag 2 loads the group's details, flag 3 calls the message-tip setting, and flag 4 sends
        // a group invite with an empty second argument; each of these passes group_id alone. Any
        // other flag returns null. A field never set is passed as null, so flag 1 without setHead
        // posts a null head.
        return mFlag == 1 ? methods.postCompleteGroupDetail(name, verify_mode, introduce, add_friend, head, group_id) :
                mFlag == 2 ? methods.getGroupDetail(group_id) :
                        mFlag == 3 ? methods.settingesMessagesTip(group_id):
                        mFlag == 4 ? methods.addGroupInvite(group_id,""):
                        null;
    }
}
