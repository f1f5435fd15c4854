/*
 * Routes requests by the inherited mFlag: 1 lists addresses, 2 adds and 3 edits one from detail,
 * longitude and latitude, 4 deletes by address_id, 5 sends a meeting with to_uid, time,
 * address_id, remark and send_msg, and any other value asks for chat header data of to_uid.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class PreMeetApi extends BaseApi {

    private String to_uid;
    private String time;
    private String address_id;
    private String remark;
    private String send_msg;
    private String detail;
    /**
     * Coordinates are kept as strings and forwarded unparsed, so their format is whatever the
     * caller supplies.
     */
    private String longitude;
    private String latitude;

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSend_msg(String send_msg) {
        this.send_msg = send_msg;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Branch 3 passes address_id last, after the coordinates, while branch 4 sends it alone.
        return 1 == mFlag ? methods.getPreMeetAddress()
                : 2 == mFlag ? methods.addPreMeetAddress(detail, longitude, latitude)
                : 3 == mFlag ? methods.editPreMeetAddress(detail, longitude, latitude, address_id)
                : 4 == mFlag ? methods.deletePreMeetAddress(address_id)
                : 5 == mFlag ? methods.sendPreMeet(to_uid, time, address_id, remark, send_msg)
                : methods.getChatHeader(to_uid);
    }
}
