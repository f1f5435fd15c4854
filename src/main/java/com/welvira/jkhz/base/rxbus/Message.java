/*
 * Event object carried by RxBus: an int code to tell events apart, an object payload and up to
 * three extra parameters. Each constructor calls the one before it and adds one parameter, so
 * string parameters that are not passed stay null and thirdParams stays 0.
 */
package com.welvira.jkhz.base.rxbus;

/**
 * description：RxBus 传递的消息
 */
public class Message {
    private int code;
    private Object object;
    private String firstParams;
    private String secondParams;
    private int thirdParams;

    public Message(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public Message(int code, Object object, String firstParams) {
        this(code, object);
        this.firstParams = firstParams;
    }

    public Message(int code, Object object, String firstParams, String secondParams) {
        this(code, object, firstParams);
        this.secondParams = secondParams;
    }

    /**
     * For example, new Message(3, obj, "a", null, 5) leaves secondParams null and sets thirdParams
     * to 5.
     */
    public Message(int code, Object object, String firstParams, String secondParams, int thirdParams) {
        this(code, object, firstParams, secondParams);
        this.thirdParams = thirdParams;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }

    public String getFirstParams() {
        return firstParams;
    }

    public String getSecondParams() {
        return secondParams;
    }

    public int getThirdParams() {
        return thirdParams;
    }
}
