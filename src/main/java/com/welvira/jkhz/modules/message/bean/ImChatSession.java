/*
 * Declares no methods, so implementing it only marks a type as belonging to this interface.
 */
package com.welvira.jkhz.modules.message.bean;

public interface ImChatSession {
}
