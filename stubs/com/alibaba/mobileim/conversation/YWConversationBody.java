// Stand-in for Alibaba OpenIM SDK's YWConversationBody: whom a conversation is with (a contact or a tribe).
package com.alibaba.mobileim.conversation;

public interface YWConversationBody {
}
