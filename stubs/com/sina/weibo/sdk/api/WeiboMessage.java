// Stand-in for the Weibo SDK's WeiboMessage: the object a share sends.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public TextObject mediaObject;
}
