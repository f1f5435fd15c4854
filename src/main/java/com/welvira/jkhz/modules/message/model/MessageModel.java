/*
 * Builds a message-list request from the instant-messaging SDK's local conversations and passes
 * the server's reply on. loadData collects peer user ids and group (tribe) ids and reports the
 * combined list to the listener as JSON. It then stores both lists on the api as JSON and sends it
 * through the fragment HTTP path. Every request entry point stores its api in mApi, which onNext
 * reads to decide whether to cache the reply.
 */
package com.welvira.jkhz.modules.message.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationBody;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.welvira.jkhz.base.view.BaseModel;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.base.view.OnDataCallbackListener;
import com.welvira.jkhz.manager.LoginImManager;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.api.MessageApi;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MessageModel extends BaseModel<MessageApi> {


    public MessageModel(@Nullable Context context, @NonNull OnDataCallbackListener callbackListener) {
        super(context, callbackListener);
    }

    @Override
    public void initialize() {

    }

    /**
     * The api is kept in mApi so that onNext can check its flag and id type when the reply
     * arrives.
     */
    public void requestHeaderData(MessageApi mApi) {
        this.mApi = mApi;
        mHttpManager.doHttpFragmentDeal(mApi);

    }

    public void getSingeFriendInfo(MessageApi mApi) {
        this.mApi = mApi;
        mHttpManager.doHttpFragmentDeal(mApi);
    }

    @Override
    public void loadData(MessageApi api) {
        // This must be set before sending, because onNext reads the flag and id type from mApi.
        this.mApi = api;
        YWIMKit imKit;
        // If no IM kit exists yet, one is initialised with the stored IM account so the
        // conversation service below can be used.
        imKit = LoginImManager.getInstance().getIMKit();
        if (imKit == null)
            imKit = LoginImManager.getInstance().initIMKit(SharePrefUtils.getInstance().getIm_Account());

        List<YWConversation> list = imKit.getConversationService().getConversationList();
        // A null or empty list skips the HTTP request and reports success with an empty string.
        if (list != null && list.size() > 0) {
            List<String> imUserIDs = new ArrayList<>();
            List<String> imGroupIds = new ArrayList<>();
            // ids keeps users and groups mixed in conversation order, while the other two lists
            // split them for the request.
            List<String> ids = new ArrayList<>();

            String userId;
            int len = list.size();
            for (int i = 0; i < len; i++) {
                // A conversation with no latest message is skipped, so it appears in none of the
                // lists.
                if (list.get(i).getLastestMessage() != null) {
                    YWConversationBody conversationBody = list.get(i).getConversationBody();

                    if (conversationBody instanceof YWP2PConversationBody) {
                        YWP2PConversationBody p2PConversationBody = (YWP2PConversationBody) conversationBody;

                        IYWContact person = p2PConversationBody.getContact();
                        userId = person.getUserId();
                        // The system account's conversation is left out of both the user list and
                        // the combined list.
                        if (TextUtils.equals("system", userId)) continue;

                        imUserIDs.add(userId);
                        ids.add(userId);

                        Log.i(TAG, "loadData: " + person.getAvatarPath());
                        Log.i(TAG, "loadData: " + person.getShowName());

                    } else if (conversationBody instanceof YWTribeConversationBody) {
                        YWTribeConversationBody tribeConversationBody = (YWTribeConversationBody) conversationBody;

                        YWTribe tribe = tribeConversationBody.getTribe();
                        String icon = tribe.getTribeIcon();
                        Log.i(TAG, "loadData: " + "========================conversationBody====================== ");
                        Log.i(TAG, "loadData icon: " + icon);
                        Log.i(TAG, "loadData getTribeName: " + tribe.getTribeName());
                        Log.i(TAG, "loadData getTribeNotice: " + tribe.getTribeNotice());
                        Log.i(TAG, "loadData getMemberCount: " + tribe.getMemberCount());
                        Log.i(TAG, "loadData getTribeRole: " + tribe.getTribeRole());

                        // Tribe ids are numeric and turned into strings so that ids holds a single
                        // element type; for example, tribe 123 becomes "123".
                        long groupId = tribe.getTribeId();
                        imGroupIds.add(String.valueOf(groupId));
                        ids.add(String.valueOf(groupId));
                    }

                }
            }

            // Hand the collected conversation ids to the listener, then request info for those users and groups
            Gson gson = new Gson();
            String idsJson = gson.toJson(ids);
            LogUtils.i("MessageModel", "======= ids : " + idsJson);
            LogUtils.i("MessageModel", "========= size : " + ids.size());

            // The listener receives the ordered combined ids before the server request is even
            // sent.
            mCallbackListener.initialized(idsJson);

            // Each list is sent as a JSON array string, such as ["u1","u2"]. If every conversation
            // was skipped, both are [] and the request is still sent.
            api.setIm_user_ids(gson.toJson(imUserIDs));
            api.setIm_group_ids(gson.toJson(imGroupIds));

            mHttpManager.doHttpFragmentDeal(api);
        } else {
            mCallbackListener.onSuccess("");
        }
    }


    @Override
    public void onNext(String result, String method) {
        // Only replies to an api with flag 1 and id type 0 are cached, keyed by the fixture URL
        // plus user_info. The reply then goes to onSuccess either way.
        if (1 == mApi.getFlag() && mApi.getIdType() == 0) {
            YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE + "user_info"));
        }

        mCallbackListener.onSuccess(result);
    }

    @Override
    public void onError(Object e) {
        mCallbackListener.onError(e);
    }

    /**
     * Returns the body cast to a peer-to-peer body, or null for any other body type, such as a
     * tribe.
     */
    private YWP2PConversationBody getSendBody(YWConversation conversation) {
        YWConversationBody conversationBody = conversation.getConversationBody();
        YWP2PConversationBody sendBody = null;
        if (conversationBody instanceof YWP2PConversationBody) {
            sendBody = (YWP2PConversationBody) conversationBody;
        }
        return sendBody;
    }

}
