/*
 * Adapts an RxJava mapping step to GroupChatActivity's static readImage helper, casting each
 * emitted item to GroupCustomMessageBoy and returning whatever that helper returns.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import com.welvira.jkhz.modules.message.bean.GroupCustomMessageBoy;

import rx.functions.Func1;

final class GroupChatActivityLambda10 implements Func1 {
    /**
     * Holds no state, so one shared instance serves every caller of lambdaFactory$.
     */
    private static final GroupChatActivityLambda10 instance = new GroupChatActivityLambda10();

    private GroupChatActivityLambda10() {
    }

    public static Func1 lambdaFactory$() {
        return instance;
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        return GroupChatActivity._lambda$readImage$253((GroupCustomMessageBoy) obj);
    }
}
