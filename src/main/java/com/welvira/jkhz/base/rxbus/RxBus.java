/*
 * Event bus built on one serialized PublishSubject: post pushes any object to everyone currently
 * subscribed, and toObservable narrows the stream to one class. getDefault returns a shared
 * instance, but the public constructor also allows separate buses. The int-coded post overloads
 * wrap their arguments in a Message, so their listeners subscribe with
 * toObservable(Message.class).
 */
package com.welvira.jkhz.base.rxbus;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * description：RxJava 事件总线
 */
public class RxBus {
    private static volatile RxBus defaultInstance;
    private final Subject<Object, Object> mBus;
    private final Set<Object> mSubscribers = Collections.synchronizedSet(new HashSet<>());

    public RxBus() {
        // SerializedSubject lets post be called from several threads and hands events on one at a
        // time, which a bare PublishSubject does not guarantee.
        mBus = new SerializedSubject<>(PublishSubject.create());
    }

    /**
     * Double-checked creation with a volatile field, so concurrent first calls end up with one
     * default bus.
     */
    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void register(Object subscriber) {
        mSubscribers.add(subscriber);
    }

    public void unRegister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }

    /**
     * PublishSubject keeps no history, so an event posted before someone subscribes never reaches
     * them.
     */
    public void post(Object event) {
        mBus.onNext(event);
    }

    public void post(int code, Object o) {
        post(new Message(code, o));
    }

    public void post(int code, Object o, String firstParams) {
        post(new Message(code, o, firstParams));
    }

    public void post(int code, Object o, String firstParams, String secondParams) {
        post(new Message(code, o, firstParams, secondParams));
    }

    public void post(int code, Object o, String firstParams, String secondParams, int thirdParams) {
        post(new Message(code, o, firstParams, secondParams, thirdParams));
    }

    /**
     * ofType passes only events that are instances of eventType, subclasses included, already cast
     * to that type.
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
