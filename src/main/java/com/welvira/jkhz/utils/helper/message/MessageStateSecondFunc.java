/*
 * A stateless RxJava Func1 singleton that casts each item to YWMessage and returns the result of
 * SendMessageHelper's second static message-state method. An item of any other type throws
 * ClassCastException.
 */
package com.welvira.jkhz.utils.helper.message;

import com.alibaba.mobileim.conversation.YWMessage;

import rx.functions.Func1;

final class MessageStateSecondFunc implements Func1 {
    private static final MessageStateSecondFunc instance = new MessageStateSecondFunc();
    private MessageStateSecondFunc() {
    }

    public static Func1 create() {
        return instance;
    }

    @Override
    public Object call(Object message) {
        return SendMessageHelper._lambda$setMessageState$194((YWMessage) message);
    }
}
