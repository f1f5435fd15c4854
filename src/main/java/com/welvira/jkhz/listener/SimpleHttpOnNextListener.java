/*
 * Default HttpOnNextListener: results are ignored and errors are only logged, so subclasses
 * override just what they need.
 */
package com.welvira.jkhz.listener;

import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.utils.LogUtils;

public class SimpleHttpOnNextListener implements HttpOnNextListener {
    @Override
    public void onNext(String result, String method) {

    }

    @Override
    public void onError(Object error) {
        LogUtils.i("网络请求错误:"+error.toString());
    }
}
