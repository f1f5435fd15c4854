// Stand-in for the Weibo SDK's TextObject: the text, title, description and thumbnail of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String description;
    public byte[] thumbData;
}
