/*
 * Serializable record of one chapter's download details, such as page counts, link, VIP flag,
 * status strings and selection. It is stored in the DownloadChapterInfo table by
 * DownloadChapterInfoDao. Every String getter returns "" in place of null, so a chapter built with
 * null strings is written with empty strings rather than NULL. isSelected is a nullable Boolean
 * with two accessor pairs, and isVip and unreadble each have two getters, so the DAO can use the
 * get-style names.
 */
package com.android.zhuishushenqi.model.db.dbmodel;

import java.io.Serializable;
import java.util.List;

public class DownloadChapterInfo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = -6636544524820033281L;
    public String chapterDnldStatus;
    private String chapterId;
    private int currency;
    public String downingChapterId;
    public int downloadedImageNums;
    public int index;
    /**
     * This is a Boolean, not a boolean, so it can be null; the DAO stores null as a NULL column.
     */
    public Boolean isSelected;
    private boolean isVip;
    private String link;
    private int partsize;
    private String title;
    public String tocId;
    private int totalpage;
    /**
     * Starts false on both constructors unless the 14-argument one sets it.
     */
    private boolean unreadble = false;

    public int getTotalpage() {
        return this.totalpage;
    }

    public int getPartsize() {
        return this.partsize;
    }

    public String getTitle() {
        // Returns "" for null, so DownloadChapterInfoDao's null check on title never skips the
        // bind.
        return this.title == null ? "" : this.title;
    }

    public String getLink() {
        return this.link == null ? "" : this.link;
    }

    public boolean isUnreadble() {
        return this.unreadble;
    }

    public int getCurrency() {
        return this.currency;
    }

    public boolean isVip() {
        return this.isVip;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public void setPartsize(int partsize) {
        this.partsize = partsize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUnreadble(boolean unreadble) {
        this.unreadble = unreadble;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setVip(boolean vip) {
        this.isVip = vip;
    }

    public List<DownloadItemInfo> getItemInfoList() {
        return null;
    }

    public String getChapterId() {
        return this.chapterId == null ? "" : this.chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getDownloadedImageNums() {
        return this.downloadedImageNums;
    }

    public void setDownloadedImageNums(int downloadedImageNums) {
        this.downloadedImageNums = downloadedImageNums;
    }

    public String getChapterDnldStatus() {
        return this.chapterDnldStatus == null ? "" : this.chapterDnldStatus;
    }

    public void setChapterDnldStatus(String chapterDnldStatus) {
        this.chapterDnldStatus = chapterDnldStatus;
    }

    public String getTocId() {
        return this.tocId == null ? "" : this.tocId;
    }

    public void setTocId(String tocId) {
        this.tocId = tocId;
    }

    public String getDowningChapterId() {
        return this.downingChapterId == null ? "" : this.downingChapterId;
    }

    public void setDowningChapterId(String downingChapterId) {
        this.downingChapterId = downingChapterId;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * getIsSelected and getSelected read the same field, and either setter pair updates it.
     */
    public Boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(Boolean selected) {
        this.isSelected = selected;
    }

    public Boolean getSelected() {
        return this.isSelected;
    }

    public void setSelected(Boolean selected) {
        this.isSelected = selected;
    }

    /**
     * Same value as isUnreadble; the DAO calls this name when binding column 5.
     */
    public boolean getUnreadble() {
        return this.unreadble;
    }

    public boolean getIsVip() {
        return this.isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * Argument order follows the table's column order, 0 to 13, which readEntity relies on when it
     * passes cursor values positionally.
     */
    public DownloadChapterInfo(int totalpage, int partsize, String title, String link, boolean unreadble, int currency, boolean isVip, String chapterId, int downloadedImageNums, String chapterDnldStatus, String tocId, String downingChapterId, int index, Boolean isSelected) {
        this.totalpage = totalpage;
        this.partsize = partsize;
        this.title = title;
        this.link = link;
        this.unreadble = unreadble;
        this.currency = currency;
        this.isVip = isVip;
        this.chapterId = chapterId;
        this.downloadedImageNums = downloadedImageNums;
        this.chapterDnldStatus = chapterDnldStatus;
        this.tocId = tocId;
        this.downingChapterId = downingChapterId;
        this.index = index;
        this.isSelected = isSelected;
    }

    /**
     * Leaves strings and isSelected null, ints 0 and booleans false.
     */
    public DownloadChapterInfo() {
    }
}
