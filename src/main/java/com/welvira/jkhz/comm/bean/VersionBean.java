/*
 * Read-only version reply holding a code, a message, a version name and an integer force-update
 * flag, with getters only.
 */
package com.welvira.jkhz.comm.bean;

public class VersionBean {

    private int code;
    private String message;
    private String version_name;
    /**
     * An int, so 0 when absent; the class gives no mapping for other values.
     */
    private int force_update;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getVersion_name() {
        return version_name;
    }

    public int getForce_update() {
        return force_update;
    }
}
