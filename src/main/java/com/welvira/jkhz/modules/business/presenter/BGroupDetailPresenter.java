/*
 * Connects the group-detail screen to its model. On start, the model loads data through the shared
 * api object, and each reply comes back through onSuccess or onError. The reply handler cannot
 * tell requests apart by itself. So it reads the api's flag, which must already hold the code of
 * the request that produced the reply, and uses it to choose between passing the raw text on and
 * showing a fixed success message.
 */
package com.welvira.jkhz.modules.business.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.business.api.BGroupDetailApi;
import com.welvira.jkhz.modules.business.model.BGroupDetailModel;
import com.welvira.jkhz.modules.business.other.BGroupDetailActivity;

public class BGroupDetailPresenter extends BasePresenter<BGroupDetailModel, BGroupDetailActivity, BGroupDetailApi> {

    @Override
    public BGroupDetailModel createMode(@NonNull Context context) {
        // Handing this presenter to the model is what lets the model call onSuccess and onError
        // back.
        return new BGroupDetailModel(context, this);
    }

    public BGroupDetailPresenter(@NonNull Context context) {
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
        // Flag 0 and any unlisted value forward the raw reply. Flags 1 to 7 ignore the body and
        // show a fixed text: flags 1 and 4 share the delete text, 2, 5 and 7 share the comment
        // text, 3 shows the like text and 6 a generic one.
        switch (mApi.getFlag()) {
            case 0:
                getView().showMessage(str);
                break;
            case 1:
                getView().showSuccess("删除成功!");
                break;
            case 2:
                getView().showSuccess("评论成功!");
                break;
            case 3:
                getView().showSuccess("点赞成功!");
                break;
            case 4:
                getView().showSuccess("删除成功!");
                break;
            case 5:
                getView().showSuccess("评论成功!");
                break;
            case 6:
                getView().showSuccess("操作成功!");
                break;
            case 7:
                getView().showSuccess("评论成功!");
                break;
            default:
                getView().showMessage(str);
                break;
        }
    }

    @Override
    public void onError(Object str) {
        // The error object is turned into text with toString before it reaches the view.
        getView().showErrorMessage(str.toString());
    }

}
