/*
 * Presenter for the provide detail activity. It loads through ProvideDetailModel with the shared
 * mApi, then maps mApi's flag to a fixed success text, an IM send, or the raw response.
 */
package com.welvira.jkhz.modules.invitation.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.modules.invitation.api.ProvideDetailApi;
import com.welvira.jkhz.modules.invitation.model.ProvideDetailModel;
import com.welvira.jkhz.modules.invitation.other.ProvideDetailActivity;
import com.welvira.jkhz.utils.LogUtils;

public class ProvideDetailPresenter extends
        BasePresenter<ProvideDetailModel, ProvideDetailActivity, ProvideDetailApi> {

    public ProvideDetailPresenter(@NonNull Context context) {
        super(context);
    }

    @Override
    public ProvideDetailModel createMode(@NonNull Context context) {
        return new ProvideDetailModel(context, this);
    }

    @Override
    public void onStart() {
        // mApi's flag must already name the action, because onSuccess reads it to choose the
        // reaction.
        getModel().loadData(mApi);
    }

    @Override
    public void initialized(String s) {

    }

    @Override
    public void onSuccess(String o) {
        // Flags 1 to 6 and 8 show fixed texts and discard o. Cases 1 and 4 show the same text, as
        // do 2 and 5. Unlisted flags, e.g. 0 or 9, go to showMessage.
        switch (mApi.getFlag()) {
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
                // The join response is only logged; sendImMessage gets no data from it.
                LogUtils.i(TAG,"===join=="+o);
                getView().sendImMessage();
                break;
            case 8:
                getView().showSuccess("评论成功");
                break;
            default:
                getView().showMessage(o);
                break;
        }
    }

    @Override
    public void onError(Object o) {

    }
}
