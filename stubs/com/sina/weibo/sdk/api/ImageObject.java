// Stand-in for the Weibo SDK shared image part: a file path or the image bytes.
package com.sina.weibo.sdk.api;

public class ImageObject {

    public String imagePath;
    public byte[] imageData;
}
