/*
 * Read-only result holder: a code, a message and data with is_bind and status ints; no setters
 * exist, so unset ints read 0 and unset objects read null.
 */
package com.welvira.jkhz.modules.person.bean;

public class DefaultBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int is_bind;
        private int status;

        public int getIs_bind() {
            return is_bind;
        }

        public int getStatus() {
            return status;
        }
    }
}
