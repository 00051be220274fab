package com.ixlefen;

import com.sollalix.zhuishushenqi.model.homebookcity.itembean.BookCityBookBean;

/**
 * A book city row of a book's video: the book row with the video and its cover. The node's read
 * button flag is the row's status (1 shows the read button).
 */
public class BookVideoItem extends BookItem {
    public String videoPath;
    public String cover;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoUrl() {
        return videoPath;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCoverUrl() {
        return cover;
    }

    public BookCityBookBean getBookBean() {
        return getBook();
    }

    public int getStatus() {
        return showReadButton;
    }

    public String getSearchTag() {
        return showDataType;
    }
}
