/*
 * Keeps the given JSON string alongside a new Gson instance, one for each manager object.
 */
package com.welvira.jkhz.modules.message.friend.json;

import com.google.gson.Gson;

public class FriendJsonParseManager {

    private String json;
    private Gson mGson;

    public FriendJsonParseManager(String mJsonString) {
        json = mJsonString;
        mGson = new Gson();
    }


    public static void parseGroupList() {

    }
}
