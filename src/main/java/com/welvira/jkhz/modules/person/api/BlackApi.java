/*
 * Request object for the blacklist and shield lists. The caller sets mFlag (inherited from
 * BaseApi) plus page or uid, and getObservable maps the flag to one HttpService call. Flags 1 to 3
 * fetch a page of a list and read page; flags 4 to 6 act on one user and read uid.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class BlackApi extends BaseApi {
    /**
     * Starts empty, so a flag 4 to 6 request built before setUid passes "" instead of null.
     */
    private String uid = "";
    private int page;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // Any flag outside 1 to 6 takes the same call as flag 3. Example: mFlag 2 with page 5
        // calls getShieldList("3", "5"), because the int page is turned into text by
        // concatenation.
        return 1 == mFlag? methods.getBlackList(""+page): // 获取黑名单列表
                2 == mFlag? methods.getShieldList("3",""+page): //获取对用户言论关闭列表
                        3 == mFlag? methods.getShieldList("4",""+page): //获取个人精彩关闭列表
                                4 == mFlag? methods.RelieveFriendSetInBusiness("3",uid): //同NN取消言论关闭
                                        5 == mFlag? methods.RelieveFriendSetInBusiness("4",uid):  //同NN取消个人精彩关闭
                                                6 == mFlag? methods.removeFriendSetInBlack(uid):  //同NN取消黑名单
                                                        methods.getShieldList("4",""+page);
    }
}
