/*
 * Serves two calls chosen by the inherited mFlag: flag 1 submits tags, interview_id, star_id and
 * content through appraise, and any other value fetches earlier data for to_uid.
 */
package com.welvira.jkhz.modules.message.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class AppraiseApi extends BaseApi {

    private String to_uid;
    private String tags;
    private String interview_id;
    private String star_id;
    private String content;

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setInterview_id(String interview_id) {
        this.interview_id = interview_id;
    }

    public void setStar_id(String star_id) {
        this.star_id = star_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Fields the chosen branch does not read are ignored, so to_uid matters only when mFlag is
        // not 1; unset strings go out as null.
        return 1 == mFlag ? methods.appraise(tags, interview_id, star_id, content)
                : methods.getAppraiseInfoBefore(to_uid);
    }
}
