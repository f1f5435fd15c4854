/*
 * Fragment counterpart of RxAppCompatActivity: bound streams complete when onDestroy emits true
 * into the subject. A stream bound after destruction completes at once, because the latest value
 * is replayed.
 */
package com.welvira.jkhz.base.rxlife;

import android.support.v4.app.Fragment;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * description：与生命周期绑定的 Fragment，销毁时结束绑定的订阅
 */
public abstract class RxFragment extends Fragment {

    private final BehaviorSubject<Boolean> mDestroyed = BehaviorSubject.create(false);

    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        return observable -> observable.takeUntil(mDestroyed.filter(destroyed -> destroyed));
    }

    @Override
    public void onDestroy() {
        mDestroyed.onNext(true);
        super.onDestroy();
    }
}
