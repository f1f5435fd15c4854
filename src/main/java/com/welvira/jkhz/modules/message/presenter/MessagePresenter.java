/*
 * Feeds the message list fragment with header data, the conversation list and single friend or
 * group records. Callers set mApi and call onStart, getSingeFriendInfo or onGetHeaderData, each of
 * which hands mApi to a different model request. The model returns results to onSuccess, which
 * uses mApi's flag and id type to pick the fragment method, and it passes locally stored
 * conversation ids to initialized as a JSON string array.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.MessageFragment;
import com.welvira.jkhz.modules.message.api.MessageApi;
import com.welvira.jkhz.modules.message.model.MessageModel;
import com.welvira.jkhz.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MessagePresenter extends BasePresenter<MessageModel, MessageFragment, MessageApi> {

    public MessagePresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public MessageModel createMode(@Nullable Context context) {
        return new MessageModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    /**
     * Skips the request when mApi is null; onGetHeaderData below has no such check.
     */
    public void getSingeFriendInfo() {
        if (mApi != null) {
            getModel().getSingeFriendInfo(mApi);
        }
    }

    public void onGetHeaderData() {
        getModel().requestHeaderData(mApi);
    }

    @Override
    public void initialized(String data) {
        LogUtils.i("MessagePresenter", "===initialized====" + data);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<String> type after erasure, so Gson
        // builds a list of strings: data ["a","b"] gives a two-element list.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> lastMsgId = gson.fromJson(data, type);
        ((MessageFragment) getView()).getLocalConversationListID(lastMsgId);
    }

    @Override
    public void onSuccess(String json) {
        // Flags 0, 1 and 2 are handled; a reply with any other flag is dropped.
        switch (mApi.getFlag()) {
            case 0:
                LogUtils.i(TAG, "===onSuccess===0====" + json);
                getView().showHeader(json);
                break;
            case 1:
                // The id type chooses what a flag-1 reply holds: 0 is the full message list, 1 a
                // single friend, 2 a single group.
                if (mApi.getIdType() == 0) {
                    LogUtils.i(TAG, "===onSuccess===1====" + " Type : 0 " + "===json===" + json);
                    getView().showMessage(json);
                } else if (mApi.getIdType() == 1) {
                    LogUtils.i(TAG, "===onSuccess===1====" + " Type : 1 " + "===json===" + json);
                    getView().showSingleFriend(json);
                } else if (mApi.getIdType() == 2) {
                    LogUtils.i(TAG, "===onSuccess===1====" + " Type : 2 " + "===json===" + json);
                    // 显示单个群聊信息
                    getView().showSingleGroup(json);
                }
                // Refreshing stops after every flag-1 reply, even when the id type matches none of
                // the branches above.
                getView().stopRefresh();
                break;
            case 2:
                LogUtils.i(TAG, "===onSuccess===2====" + json);
                // Flag 2 reaches the same view method as flag 1 with id type 1.
                getView().showSingleFriend(json);
                break;
        }
    }

    @Override
    public void onError(Object e) {
        LogUtils.i(TAG, "========onError======" + e.toString());
        getView().showErrorMessage(e.toString());
    }


}
