package com.ixlefen;

/** A share of a mini program page to the chat app: the program's id and the page path in it. */
public class MiniProgramShareParam extends WeixinShareParam {
    public String programId;
    public String pagePath;

    public MiniProgramShareParam(int shareType, int scene, String linkUrl, String title, String text, String programId,
                                 String pagePath, byte[] thumbData) {
        super(shareType, scene, linkUrl, title, text, thumbData);
        this.programId = programId;
        this.pagePath = pagePath;
    }
}
