/*
 * Six constants naming delete, sort, cancel and message send or receive states.
 */
package com.welvira.jkhz.utils;

public enum StateType {
    DELETE, SORT, CANCEL_SORT, CANCEL, MESSAGE_SEND, MESSAGE_RECEIVE
}
