/*
 * Connects LoginModel and LoginActivity for a LoginApi held in the inherited mApi. The model is
 * created with this presenter as its callback listener. onStart and the three social login methods
 * all send mApi unchanged, so the request is chosen only by the flag set on mApi beforehand.
 * onLogin also passes the credentials, so the model can save them on success. Results go to
 * checkVersionFeature when the flag is 4 and to showMessage otherwise. Errors are shown unless
 * they are NullPointerException.
 */
package com.welvira.jkhz.comm.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.utils.LogUtils;

public class LoginPresenter extends BasePresenter<LoginModel, LoginActivity,LoginApi> {

    @Override
    public LoginModel createMode(@NonNull Context context) {
        // Passing this makes the model's onSuccess and onError calls land in this presenter.
        return new LoginModel(context, this);
    }

    public LoginPresenter(Context context) {
        super(context);
    }

    @Override
    public void initialized(String msg) {

    }

    @Override
    public void onStart() {
        getModel().loadData(mApi);
    }

    public void onLogin(String username,String password){
        LogUtils.i(TAG,"========onLogin=======");
        // Only this path gives the model a username and password to save after a successful
        // response.
        getModel().loadData(username,password,mApi);
    }

    /**
     * Apart from their names, these three methods do the same thing as onStart. The caller must
     * set the flag and the token, code or openId fields on mApi first.
     */
    public void onQQLogin(){
        getModel().loadData(mApi);
    }

    public void onWeiChatLogin(){
        getModel().loadData(mApi);
    }

    public void onWeiBoLogin(){
        getModel().loadData(mApi);
    }
    
    @Override
    public void onSuccess(String results) {
        // The flag is read at the time the response arrives, so it must not change while a request
        // is running.
        if (mApi.getFlag() == 4) {
            getView().checkVersionFeature(results);
        } else {
            getView().showMessage(results);
        }
    }

    @Override
    public void onError(Object throwable) {
        LogUtils.i(TAG,"========onError=======" + throwable.toString());
        // LoginModel already drops NullPointerException and IllegalArgumentException, so this
        // check only matters for errors that reach here some other way.
        if (!(throwable instanceof NullPointerException)){
            getView().showErrorMessage(throwable.toString());
        }
    }


}
