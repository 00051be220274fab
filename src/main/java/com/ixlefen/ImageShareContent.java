/*
 * Share parameters that carry a ShareImage besides the title, description and link passed to
 * ShareParam; the image starts null and is set afterwards through setImage.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.plugin.social.shareparam.ShareImage;

public class ImageShareContent extends ShareParam {

    public ShareImage image;

    public ImageShareContent() {
    }

    public ImageShareContent(String title, String desc, String linkUrl) {
        super(title, desc, linkUrl);
    }

    public ShareImage getImage() {
        return image;
    }

    public void setImage(ShareImage image) {
        this.image = image;
    }
}
