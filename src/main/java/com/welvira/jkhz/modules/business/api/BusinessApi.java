/*
 * Chooses among six HttpService requests by the inherited mFlag. Flag 4 sends reward_as, and any
 * flag other than 0 to 4 falls through to getBusinessDot, so a request is always returned.
 */
package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class BusinessApi extends BaseApi {

    private int version;
    private String reward_as = "2";

    public String getReward_as() {
        return reward_as;
    }

    public void setReward_as(String reward_as) {
        this.reward_as = reward_as;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        if (mFlag == 0) {
            //版本号大于6时传递 0，否则传 null
          return methods.getIndustryCategory(version > 6 ? "0" : null);
        } else if (1 == mFlag) {
            return methods.getProvideCategory();
        } else if (2 == mFlag) {
            return methods.getCount();
        } else if (3 == mFlag) {
            return methods.getPrice();
        } else if (4 == mFlag) {
            // reward_as is "2" unless a caller changes it through setReward_as.
            return methods.judgeCanIssue(reward_as);
        } else {
            //重新获取生意板块消息条数
            return methods.getBusinessDot();
        }
    }
}
