/*
 * Describes one-to-one chat requests. Callers set the ids a call needs and the flag inherited from
 * BaseApi; getObservable logs the fields, then maps the flag to one HttpService endpoint.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.utils.LogUtils;

import rx.Observable;

public class ChatApi extends BaseApi {



    /**
     * Target user id used by most flags; it is public, so callers can also assign it directly
     * instead of using setTo_uid.
     */
    public String to_uid;

    private String im_count;
    private String interview_id;
    private String red_packet_id;

    public void setRed_packet_id(String red_packet_id) {
        this.red_packet_id = red_packet_id;
    }

    public void setInterview_id(String interview_id) {
        this.interview_id = interview_id;
    }

    public void setIm_count(String im_count) {
        this.im_count = im_count;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    @Override
    public String toString() {
        return "ChatApi{" +
                "to_uid='" + to_uid + '\'' +
                ", im_count='" + im_count + '\'' +
                ", interview_id='" + interview_id + '\'' +
                ", red_packet_id='" + red_packet_id + '\'' +
                '}';
    }

    @Override
    public Observable getObservable(HttpService methods) {
        LogUtils.i(toString());
        // Flags 0 to 13 each pick one endpoint, and any other flag returns null. Flag 1 reads
        // im_count, flags 8 and 9 add interview_id, flag 12 reads red_packet_id, and flags 4 and
        // 13 both call getInvitationStatus. An id that was never set is passed as null; for
        // example, flag 8 called before setInterview_id passes a null interview id.
        return mFlag == 0 ? methods.getChatHeader(to_uid) :
               1 == mFlag ? methods.getFriends(im_count):
               2 == mFlag ? methods.getChatObjToBlack(to_uid):
               3 == mFlag ? methods. checkBindMobile():
               4 == mFlag ? methods.getInvitationStatus(to_uid):
               5 == mFlag ? methods.sendExchangeMobile(to_uid):
               6 == mFlag ? methods.agreeExchangeMobile(to_uid):
               7 == mFlag ? methods.refuseExchangeMobile(to_uid):
               8 == mFlag ? methods.agreeExchangeInvitation(to_uid, interview_id):
               9 == mFlag ? methods.refuseExchangeInvitation(to_uid, interview_id):
               10 == mFlag ? methods.focus(to_uid):
               11 == mFlag ? methods.cancelFocus(to_uid):
               12 == mFlag ? methods.getRedPacketStauts(red_packet_id):
               13 == mFlag ? methods.getInvitationStatus(to_uid):
                       null;
    }
}
