/*
 * Chooses which HttpService request to run from the inherited flag: 1 fetches provide categories,
 * and 2 releases a moment built from the content and reward item set beforehand.
 */
package com.welvira.jkhz.comm.login.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class DesiredApi extends BaseApi{

    private String content;

    private String reward_item;

    public void setContent(String content) {
        this.content = content;
    }

    public void setReward_item(String reward_item) {
        this.reward_item = reward_item;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        if (1 == mFlag) {
            return methods.getProvideCategory();
        }else if (2 == mFlag){
            return methods.momentsRelease(content,reward_item,"6","2");
        }

        // Any other flag value yields no observable.
        return null;
    }
}
