/*
 * Custom message body built on the IM library's YWMessageBody, holding media fields (url, size,
 * width, height, time), sender and receiver fields (uid, ruid, name, rname, head, role), display
 * fields and an optional group context. Most setters return this, so a body can be built in one
 * chained expression. setRuid, setContent, setUserImChat, setGroupType and setmMessage return
 * nothing and must be separate statements. setUserImChat also sets groupType, so both change
 * together when set through it.
 */
package com.welvira.jkhz.modules.message.bean;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupCustomMessageBoy extends YWMessageBody implements Serializable {
    private String type;

    private String value;

    private String url;
    private long size;
    private int width;
    private int time;
    private int height;

    private String head;
    private String name;
    private String role;
    private String pic;
    private String title;
    private String id;

    private String content;

    private String uid;
    private String ruid;

    private String message;
    private String rname;

    /**
     * Defaults to false. Only setGroup changes it, and isGroup reads it.
     */
    private boolean isGroup = false;

    public GroupCustomMessageBoy setRname(String rname) {
        this.rname = rname;
        return this;
    }

    public GroupCustomMessageBoy setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getRname() {
        return rname;
    }

    public String getMessage() {
        return message;
    }

    public String getRuid() {
        return ruid;
    }

    /**
     * Unlike most setters here it returns nothing, so it cannot sit inside a chain.
     */
    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public GroupCustomMessageBoy setType(String type) {
        this.type = type;
        return this;
    }

    public GroupCustomMessageBoy setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public GroupCustomMessageBoy setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * Overrides the library setter to store the text in this class's own field, which the
     * overridden getContent then returns.
     */
    @Override
    public void setContent(String content) {
        this.content = content;
    }


    public GroupCustomMessageBoy setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public GroupCustomMessageBoy setUrl(String url) {
        this.url = url;
        return this;
    }


    public GroupCustomMessageBoy setSize(long size) {
        this.size = size;
        return this;
    }

    public GroupCustomMessageBoy setWidth(int width) {
        this.width = width;
        return this;
    }


    public GroupCustomMessageBoy setTime(int time) {
        this.time = time;
        return this;
    }


    public GroupCustomMessageBoy setHeight(int height) {
        this.height = height;
        return this;
    }


    public GroupCustomMessageBoy setHead(String head) {
        this.head = head;
        return this;
    }


    public GroupCustomMessageBoy setId(String id) {
        this.id = id;
        return this;
    }

    public GroupCustomMessageBoy setTitle(String title) {
        this.title = title;
        return this;
    }


    public GroupCustomMessageBoy setName(String name) {
        this.name = name;
        return this;
    }


    public GroupCustomMessageBoy setRole(String role) {
        this.role = role;
        return this;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getContent() {
        return content;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public int getWidth() {
        return width;
    }

    public int getTime() {
        return time;
    }

    public int getHeight() {
        return height;
    }

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Returns this like the other chaining setters. The parameter name differs from the field, but
     * it assigns isGroup.
     */
    public GroupCustomMessageBoy setGroup(boolean group) {
        isGroup = group;
        return this;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this body's list.
     */
    public ArrayList<String> getUserImChat() {
        return userImChat;
    }

    /**
     * groupType is set first, so it is updated even if the copy below throws. The given list is
     * copied into a new ArrayList, so later changes to the caller's list do not reach this body; a
     * null list makes addAll throw.
     */
    public void setUserImChat(ArrayList<String> userImChat,String groupType) {
        setGroupType(groupType);
        this.userImChat = new ArrayList<>();
        this.userImChat.addAll(userImChat);
    }

    /**
     * Null until setUserImChat runs, so getUserImChat returns null before that.
     */
    private  ArrayList<String> userImChat;

    public int getSource_type() {
        return source_type;
    }

    public GroupCustomMessageBoy setSource_type(int source_type) {
        this.source_type = source_type;
        return this;
    }

    /**
     * Defaults to 0. setSource_type returns this, so it can join a chain.
     */
    private int source_type;

    public YWMessage getmMessage() {
        return mMessage;
    }

    public void setmMessage(YWMessage mMessage) {
        this.mMessage = mMessage;
    }

    /**
     * The IM message linked to this body through setmMessage; nothing else in the class assigns
     * it.
     */
    private YWMessage mMessage;

    @Override
    public String toString() {
        // Lists the fields with strings in quotes. userImChat and mMessage appear through their
        // own toString.
        return "GroupCustomMessageBoy{" +
                "type='" + type + '\'' +
                ", value='" + value + '\'' +
                ", url='" + url + '\'' +
                ", size=" + size +
                ", width=" + width +
                ", time=" + time +
                ", height=" + height +
                ", head='" + head + '\'' +
                ", name='" + name + '\'' +
                ", role='" + role + '\'' +
                ", pic='" + pic + '\'' +
                ", title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", uid='" + uid + '\'' +
                ", ruid='" + ruid + '\'' +
                ", message='" + message + '\'' +
                ", rname='" + rname + '\'' +
                ", isGroup=" + isGroup +
                ", userImChat=" + userImChat +
                ", mMessage=" + mMessage +
                ", groupType='" + groupType + '\'' +
                '}';
    }


    /**
     * Set either directly or as a side effect of setUserImChat.
     */
    private String groupType;

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupType() {

        return groupType;
    }
}
