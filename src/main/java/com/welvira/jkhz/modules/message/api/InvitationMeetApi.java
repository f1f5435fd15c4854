/*
 * Builds meeting-invitation requests from the BaseApi flag, using the invitee's uid and the
 * interview id set beforehand.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class InvitationMeetApi extends BaseApi {

    private String to_uid;
    private String interview_id;

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getInterview_id() {
        return interview_id;
    }

    public void setInterview_id(String interview_id) {
        this.interview_id = interview_id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Flag 1 accepts and flag -1 refuses, both with to_uid and interview_id. Flag 2 reads the
        // status by to_uid, flag 3 checks the mobile binding, and flag 4 cancels with both ids.
        // Any other flag falls through to the invitation detail by interview_id, so every flag
        // produces a call.
        return  1 == mFlag ? methods.acceptInvitation(to_uid,interview_id):
                -1 == mFlag ? methods.refusedInvitation(to_uid,interview_id):
                2 == mFlag ? methods.getInvitationMeetStatus(to_uid):
                3 == mFlag ? methods.checkIsBindMobile():
                4 == mFlag ? methods.cancelInvitation(to_uid,interview_id):
                methods.getInvitationMeetDetail(interview_id);
    }
}
