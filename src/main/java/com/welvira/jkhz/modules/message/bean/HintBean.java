/*
 * Read-only result holder for a code, a message, a moment id and a red_envelope number, exposed
 * through getters only.
 */
package com.welvira.jkhz.modules.message.bean;

/**
 * No setter or constructor assigns the fields, so they stay 0 or null unless filled from outside
 * by field access.
 */
public class HintBean {
    private int code;
    private String message;
    private String moments_id;
    private int red_envelope;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMoments_id() {
        return moments_id;
    }

    public int getRed_envelope() {
        return red_envelope;
    }

    @Override
    public String toString() {
        return "HintBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", moments_id='" + moments_id + '\'' +
                ", red_envelope=" + red_envelope +
                '}';
    }
}
