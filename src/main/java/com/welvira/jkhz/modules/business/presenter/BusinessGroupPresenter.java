/*
 * Presenter for the business group list fragment. onStart has the model load through the api
 * object, and onSuccess uses that api's flag to decide how each reply reaches the view. Flags 0, 4
 * and 6 forward the raw reply. The other handled flags map to short success texts, some of them
 * read from the reply's JSON message field. Every failure shows one fixed load-failure text,
 * whatever the error was.
 */
package com.welvira.jkhz.modules.business.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.business.api.BusinessGroupApi;
import com.welvira.jkhz.modules.business.model.BusinessGroupModel;
import com.welvira.jkhz.modules.business.subpage.BusinessGroupFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessGroupPresenter extends BasePresenter<BusinessGroupModel, BusinessGroupFragment, BusinessGroupApi> {

    @Override
    public BusinessGroupModel createMode(@NonNull Context context) {
        return new BusinessGroupModel(context, this);
    }

    public BusinessGroupPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String t) {

    }

    @Override
    public void onSuccess(String str) {
        // Flags 0, 4 and 6 hand the raw reply to the view to parse.
        if (mApi.getFlag() == 0 || 6 == mApi.getFlag() || mApi.getFlag() == 4) {
            getView().showMessage(str);
        } else if (7 == mApi.getFlag()) {//点赞
            try {
                JSONObject jsonObject = new JSONObject(str);
                String businessStatus = jsonObject.optString("message");
                // The like request toggles. Only an exact match of the message with the
                // like-success text shows like success; any other message, including an empty or
                // missing one, shows the cancel text.
                if (TextUtils.equals("点赞成功", businessStatus)) {
                    getView().showSuccess("点赞成功");
                } else {
                    getView().showSuccess("取消成功!");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (1 == mApi.getFlag()) {
            getView().showSuccess("删除成功");
        } else if (2 == mApi.getFlag()) {
            // Flag 2 shows the server's own message text; if the body is not JSON, nothing is
            // shown and the exception is dropped.
            try {
                JSONObject jsonObject = new JSONObject(str);
                String businessStatus = jsonObject.optString("message");
                getView().showSuccess(businessStatus);
            } catch (JSONException jsonException) {
            }


        } else if (3 == mApi.getFlag()) {
        } else if (5 == mApi.getFlag()) {
            // Flag 3 ends with no view call, while flag 5 shows a fixed comment-success text.
            getView().showSuccess("评论成功");
        }

    }

    @Override
    public void onError(Object str) {
        // The error object is ignored, so the same failure text appears for every error.
        getView().showErrorMessage("获取失败!");
    }

}
