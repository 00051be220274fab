/*
 * Holds one image to share as raw bytes, a local file or a network URL, and classifies it by the
 * first source present.
 */
package com.sollalix.zhuishushenqi.plugin.social.shareparam;

import android.text.TextUtils;

import java.io.File;

public class ShareImage {
    public String url;// 网络文件链接
    public byte[] bytes;// 图片文件转码成的byte数据
    public File file;// 本地文件

    public ShareImage() {

    }

    public ShareImage(String url) {
        super();
        this.url = url;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getFilePath() {
        // Returns null when no file is set or the file no longer exists; existence is checked on
        // every call.
        return file != null && file.exists() ? file.getAbsolutePath() : null;
    }

    public ImageType getImageType() {// 获取图片类型
        // Precedence is bytes, then an existing file, then a non-empty url. An empty byte array
        // counts as absent, so zero-length bytes with a url set gives NET.
        if (bytes != null && bytes.length > 0) {
            return ImageType.BITMAP;
        } else if (file != null && file.exists()) {
            return ImageType.LOCAL;
        } else if (!TextUtils.isEmpty(url)) {
            return ImageType.NET;
        } else {
            return ImageType.UNKNOW;
        }
    }

    public String getUrl() {
        return url;
    }

    public boolean hasBytes() {
        return bytes != null && bytes.length > 0;
    }

    public boolean isBitmap() {
        // Each is-method recomputes the type, so deleting the file can change the answer from
        // LOCAL to NET or UNKNOW.
        return getImageType() == ImageType.BITMAP;
    }

    public boolean isLocal() {
        return getImageType() == ImageType.LOCAL;
    }

    public boolean isNet() {
        return getImageType() == ImageType.NET;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public enum ImageType {
        UNKNOW, LOCAL, BITMAP, NET
    }
}
