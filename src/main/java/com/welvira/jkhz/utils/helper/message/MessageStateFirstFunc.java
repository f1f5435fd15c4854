/*
 * A stateless RxJava Func1 singleton that casts each item to YWMessage and returns the result of
 * one of SendMessageHelper's static message-state methods. An item of any other type throws
 * ClassCastException.
 */
package com.welvira.jkhz.utils.helper.message;

import com.alibaba.mobileim.conversation.YWMessage;

import rx.functions.Func1;

final class MessageStateFirstFunc implements Func1 {
    private static final MessageStateFirstFunc instance = new MessageStateFirstFunc();
    private MessageStateFirstFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object message) {
        return SendMessageHelper._lambda$setMessageState$193((YWMessage) message);
    }
}
