/*
 * Routes every chat-screen request through one model and sends each reply to a different
 * ChatActivity method. Callers set the flag on mApi and call onStart; the model runs the request
 * and calls back onSuccess or onError here. onSuccess reads the flag at callback time to pick the
 * handler, so the flag still has to match the request when the reply arrives.
 */
package com.welvira.jkhz.modules.message.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.message.api.ChatApi;
import com.welvira.jkhz.modules.message.chat.ChatActivity;
import com.welvira.jkhz.modules.message.model.ChatModel;
import com.welvira.jkhz.utils.LogUtils;

public class ChatPresenter extends BasePresenter<ChatModel, ChatActivity, ChatApi> {

    public ChatPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ChatModel createMode(@NonNull Context context) {
        return new ChatModel(context, this);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String data) {

    }

    @Override
    public void onSuccess(String json) {
        // Flags 0, 1 and 3 also log the JSON under this class's TAG before or after updating the
        // view.
        switch (mApi.getFlag()) {
            case 0:
                getView().showMessage(json);
                LogUtils.i(TAG, "=====onBind==42====" + json);
                break;

            case 1:
                getView().showHeader(json);
                LogUtils.i(TAG, "=====onBind===46===" + json);
                break;
            // 是否在黑名单
            case 2:
                getView().isAddToBlack(json);
                break;
            // 扫一扫结账
            case 3:
                LogUtils.i(TAG, "=====onBind======" + json);
                getView().checkout(json);
                break;
            // 刷新手机号与约见状态
            case 4:
                getView().refreshMobileAndMeetStatus(json);
                break;
            // 同意交换联系方式
            case 13:
                getView().agreeExchangeMobile(json);
                break;
            // 取消成功
            case 11:
                getView().showSuccess("取消成功");
                break;
            // 关注成功
            case 10:
                getView().showSuccess("关注成功");
                break;
            // 领取红包信息
            case 12:
                getView().getRedPacketStatus(json);
                break;
            // Any flag without a case, for example 5, goes to showHintMessage, not to showMessage
            // as flag 0 does.
            default:
                getView().showHintMessage(json);
                break;
        }
    }

    @Override
    public void onError(Object e) {
        getView().showErrorMessage(e.toString());
    }
}
