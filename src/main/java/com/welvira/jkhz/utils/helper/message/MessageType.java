/*
 * Holds the shared constants for chat messages. These are the string type tags carried by
 * messages, the keys for Intent extras, the int item codes for sent and received entries, and the
 * labels a conversation list shows in place of non-text content. The classes that build, send or
 * display messages compare against these values, so changing one changes how existing messages are
 * matched.
 */
package com.welvira.jkhz.utils.helper.message;

public class MessageType {

    public static final String TYPE_MSG = "text";//文字
    public static final String TYPE_PIC = "pic";//图片
    public static final String TYPE_MEET = "jkhz";
    public static final String TYPE_VOICE = "sound";//语音

    public static final String TYPE_SHARE_NOTE = "share_note";  //笔记
    public static final String TYPE_SHARE_COLLEGE = "share_business";
    public static final String TYPE_EXCHANGE = "exchange-tel";//交换电话
    public static final String TYPE_SHARE_MOMMENT = "share_momment";
    public static final String TYPE_SHARE_CARD = "share_card";//卡片
    public static final String TYPE_ADDRESS = "addre.ss";//发送位置

    public static final String TYPE_GET_RED_PACKET = "get_money_envelope";// 领取红包消息通知
    public static final String TYPE_SET_RED_PACKET = "set_money_envelope";// 发红包消息通知

    public static final String WELCOME_JOIN = "welcome_join"; //欢迎加入群聊
    public static final String SET_MANAGER = "set_manager"; //设为管理员

    public static final String TYPE_REVOKE = "revoke";


    /**
     * Status string that marks a message as read.
     */
    public static final String MSG_READ_STATUS = "read";

    /**
     * Each key's value is a fixed string, so the code that puts an extra and the code that reads
     * it must use the same constant.
     */
    public final static String INTENT_MESSAGE_TYPE = "message_type";
    public final static String INTENT_MESSAGE_PIC = "message_pic";
    public final static String INTENT_MESSAGE_WHO = "message_who";
    public final static String INTENT_MESSAGE_ID = "message_id";
    public final static String INTENT_MESSAGE_CONTETN = "message_content";


    //默认
    public final static int DEFUALT_ITEM = 4;
    //收到的文字消息
    public final static int RECEIVE_TEXT = 1;
    //发出的文字消息
    public final static int SEND_TEXT = 0;
    //收到的图片消息
    public final static int RECEIVE_IMAGE = 3;
    //发出的图片消息
    public final static int SEND_IMAGE = 2;
    //发送语音消息
    public final static int SEND_VOICE = 5;
    //收到语音消息
    public final static int RECEIVE_VOICE = 6;
    //发送分享消息
    public final static int SEND_SHARE = 7;
    /**
     * The int item codes cover 0 to 12 with no duplicates, so each one names exactly one kind of
     * entry. Any new code must avoid the values already taken.
     */
    public final static int RECEIVE_SHARE = 8;

    /**
     * The red-packet codes follow the same paired pattern as text, image, voice and share, with
     * one code for receiving and one for sending.
     */
    public final static int RECEIVE_RED_PACKET = 9; //收到的红包
    public final static int SEND_RED_PACKET = 10; //发送的红包

    public final static int GET_RED_PACKET = 11; //领取红包的通知

    public final static int REVOKE_MESSAGE = 12; //撤销消息通知

    //消息列表显示的中文描述
    public static final String SUMMARY_VOICE = "[语音]";
    /**
     * These summary labels replace the message body when a list shows only a one-line preview of a
     * picture, file or address message.
     */
    public static final String SUMMARY_PIC = "[图片]";
    public static final String SUMMARY_FILE = "[文件]";
    public static final String SUMMARY_ADDRESS = "[地址]";

    /**
     * Unlike the other labels, a sent red-packet summary adds a fixed greeting after the bracketed
     * tag.
     */
    public static final String SUMMARY_SET_RED_PACKET = "[红包]恭喜发财";

    /**
     * The summary for a claimed red packet has no brackets, so it reads as a sentence rather than
     * a content tag.
     */
    public static final String SUMMARY_GET_RED_PACKET = "领取红包";
}
