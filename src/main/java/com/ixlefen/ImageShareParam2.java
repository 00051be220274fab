package com.ixlefen;

import com.sollalix.zhuishushenqi.plugin.social.shareparam.ShareImage;

/**
 * Share content with an image, which stays null unless setImage is called.
 */
public class ImageShareParam2 extends ShareContent2 {

    public ShareImage image;

    public ImageShareParam2() {
    }

    public ImageShareParam2(String title, String desc, String linkUrl) {
        super(title, desc, linkUrl);
    }

    public ShareImage getImage() {
        return image;
    }

    public void setImage(ShareImage image) {
        this.image = image;
    }
}
