/*
 * Fetches the history for one red packet id, whatever mFlag holds.
 */
package com.welvira.jkhz.modules.message.api;

import android.support.annotation.Nullable;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class RedPacketDetailApi extends BaseApi {
    private String red_packet_id;

    /**
     * A null id is accepted and passed to getHistory unchanged, since nothing here checks it.
     */
    public void setRed_packet_id(@Nullable String red_packet_id) {
        this.red_packet_id = red_packet_id;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        return methods.getHistory(red_packet_id);
    }
}
