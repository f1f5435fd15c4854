/*
 * Holds the body of a chat message as one flat set of optional fields, with text fields alongside
 * sizes, dimensions, coordinates, an address, an amount and several ids. Besides these values it
 * keeps a boolean playing flag and a reference to a YWMessage from the Alibaba mobile IM library.
 * Nothing here validates which fields are filled together, so any field not set stays null, 0 or
 * false.
 */
package com.welvira.jkhz.modules.message.bean;

import com.alibaba.mobileim.conversation.YWMessage;

public class CustomMessageBody {

    private String summary;
    private String type;
    private String value;
    /**
     * source_type, width and height are ints and size is a long, so an unset value reads 0, and a
     * caller cannot tell a missing size from a zero one.
     */
    private int source_type;
    private String url;
    private int width;
    private int height;
    /**
     * Using long rather than int lets sizes above 2147483647 fit without overflow.
     */
    private long size;
    private String time;
    private String name;
    private String locatePath;
    /**
     * Coordinates are Strings. Converting them with Double.parseDouble throws
     * NumberFormatException on empty text and NullPointerException on null, so check before
     * parsing.
     */
    private String lng;
    private String lat;
    private String status;
    private String id;
    private String address;
    private String date;
    private String remark;
    private String from;
    private String title;
    private String pic;
    private String content;
    private String ids;
    /**
     * The amount is text rather than a number, so it keeps whatever decimal digits were supplied.
     * Parse it with BigDecimal rather than float where exact arithmetic is needed.
     */
    private String amount;
    /**
     * msg and message are two separate fields, and setting one does not change the other.
     */
    private String msg;
    private String message;
    /**
     * ruid, uid and rname are independent values, and nothing here checks how they relate to each
     * other.
     */
    private String ruid;
    private String uid;
    private String rname;
    private boolean playing;
    /**
     * The setter stores the reference passed in, not a copy, so changes made to that YWMessage are
     * visible through getYWMessage().
     */
    private YWMessage mYWMessage;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocatePath() {
        return locatePath;
    }

    public void setLocatePath(String locatePath) {
        this.locatePath = locatePath;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRuid() {
        return ruid;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * The accessor names drop the m prefix, so tools that derive property names from getters see a
     * YWMessage property rather than mYWMessage.
     */
    public YWMessage getYWMessage() {
        return mYWMessage;
    }

    public void setYWMessage(YWMessage ywMessage) {
        mYWMessage = ywMessage;
    }
}
