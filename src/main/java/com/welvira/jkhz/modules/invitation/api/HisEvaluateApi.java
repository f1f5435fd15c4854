/*
 * Request builder whose getObservable picks one of four HttpService calls by the inherited mFlag,
 * reading to_uid and page for the list call and comment_id for the others.
 */
package com.welvira.jkhz.modules.invitation.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class HisEvaluateApi extends BaseApi {
    private int page = 1;
    private String to_uid;
    private String comment_id;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Flags outside 0 to 3 return null, and page, which starts at 1, is sent only by flag 0.
        return mFlag == 0 ? methods.getInvitationDetailForEvaluate(to_uid, page + "") //评价列表
                : 1 == mFlag ? methods.addEvaluate(comment_id) //设置有用
                : 2 == mFlag ? methods.deleteEvaluateComment(comment_id) //取消有用
                : 3 == mFlag ? methods.deleteEvaluate(comment_id) //删除评价
                : null;
    }
}
