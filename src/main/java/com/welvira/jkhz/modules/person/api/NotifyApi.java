/*
 * Reads or writes notification settings. mFlag 1 fetches the settings list; any other flag saves
 * the do-not-disturb, sound and vibration choices.
 */
package com.welvira.jkhz.modules.person.api;

import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.comm.HttpService;

import rx.Observable;

public class NotifyApi extends BaseApi {
    private int type;
    private String do_not_disturb;
    private String sound_cue;
    private String vibrating;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setDo_not_disturb(String do_not_disturb) {
        this.do_not_disturb = do_not_disturb;
    }

    public void setSound_cue(String sound_cue) {
        this.sound_cue = sound_cue;
    }

    public void setVibrating(String vibrating) {
        this.vibrating = vibrating;
    }

    @Override
    public Observable getObservable(HttpService methods) {
        // The save passes a fixed "0" as its second argument, and any of the three settings not
        // set beforehand goes out as null.
        return 1 == mFlag? methods.getSettingList():
                methods.setNofity(do_not_disturb,"0",sound_cue,vibrating);
    }
}
