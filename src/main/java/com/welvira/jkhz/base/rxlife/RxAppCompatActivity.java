/*
 * Activity base that lets Rx streams end when the activity is destroyed. bindToLifecycle adds
 * takeUntil on a flag that onDestroy sets to true, which completes every bound stream. Because the
 * BehaviorSubject replays its latest value, a stream bound after onDestroy completes at once.
 */
package com.welvira.jkhz.base.rxlife;

import android.support.v7.app.AppCompatActivity;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * description：与生命周期绑定的 AppCompatActivity，销毁时结束绑定的订阅
 */
public abstract class RxAppCompatActivity extends AppCompatActivity {

    private final BehaviorSubject<Boolean> mDestroyed = BehaviorSubject.create(false);

    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        // The filter drops the initial false, so takeUntil waits for the true emitted in
        // onDestroy.
        return observable -> observable.takeUntil(mDestroyed.filter(destroyed -> destroyed));
    }

    @Override
    protected void onDestroy() {
        mDestroyed.onNext(true);
        super.onDestroy();
    }
}
