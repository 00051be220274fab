// Stand-in for the Weibo SDK shared text part.
package com.sina.weibo.sdk.api;

public class TextObject {

    public String title;
    public String text;
    public String actionUrl;
}
