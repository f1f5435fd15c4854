// Stand-in for Alibaba OpenIM SDK's YWCustomMessageBody: body of a custom (app-defined JSON) message.
package com.alibaba.mobileim.conversation;

public class YWCustomMessageBody extends YWMessageBody {
}
