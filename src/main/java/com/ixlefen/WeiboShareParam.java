package com.ixlefen;

/** A text share to Weibo: a title and its text, no link. */
public class WeiboShareParam extends ShareParam {

    public WeiboShareParam(String title, String text) {
        super(title, text, null);
    }
}
