package com.ixlefen;

/**
 * A share to the chat app: shareType 2 is an image (imagePath), 6 a web page (link, title, text
 * and an optional thumbnail); scene 0 is a chat, 1 the moments feed.
 */
public class WeixinShareParam extends ShareParam {
    public int shareType;
    public int scene;
    public String imagePath;
    public byte[] thumbData;

    public WeixinShareParam(int shareType, int scene, String imagePath, byte[] thumbData) {
        this.shareType = shareType;
        this.scene = scene;
        this.imagePath = imagePath;
        this.thumbData = thumbData;
    }

    public WeixinShareParam(int shareType, int scene, String linkUrl, String title, String text, byte[] thumbData) {
        super(title, text, linkUrl);
        this.shareType = shareType;
        this.scene = scene;
        this.thumbData = thumbData;
    }
}
