/*
 * Describes one menu ad entry (name, icon, intro, download link and count, size, inside link, exp,
 * reader-menu priority) and exposes it through the AdDataSource interface. Identity rests on _id
 * alone: equals and hashCode compare only that field, so two entries with the same _id but
 * different other fields count as equal in sets and maps. The AdDataSource methods mostly return
 * fixed values; only getPlaceId reads a field.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import com.ixlefen.AdDataSource;

import java.io.Serializable;

public class MenuAd implements Serializable, AdDataSource {
    private static final long serialVersionUID = -4422341499140051024L;
    private int downloadCount;
    private String download_link;
    private int exp;
    private String icon;
    private String insideLink;
    private String intro;
    private String name;
    private Settings settings;
    private long size;
    private String _id;

    /**
     * Nested settings block; readerMenuPriority defaults to 0 when it is not set.
     */
    public static class Settings implements Serializable {
        private static final long serialVersionUID = 2418387003302899660L;
        private int readerMenuPriority;

        public int getReaderMenuPriority() {
            return this.readerMenuPriority;
        }

        public void setReaderMenuPriority(int readerMenuPriority) {
            this.readerMenuPriority = readerMenuPriority;
        }
    }

    /**
     * TextUtils.equals treats two null ids as equal, so two MenuAd objects with no _id are equal.
     * Any argument that is not a MenuAd, including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && (obj instanceof MenuAd)) {
            return TextUtils.equals(get_id(), ((MenuAd) obj).get_id());
        }
        return false;
    }

    public int getDownloadCount() {
        return this.downloadCount;
    }

    public String getDownload_link() {
        return this.download_link;
    }

    public int getExp() {
        return this.exp;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getInsideLink() {
        return this.insideLink;
    }

    public String getIntro() {
        return this.intro;
    }

    public String getName() {
        return this.name;
    }

    public Settings getSettings() {
        return this.settings;
    }

    public long getSize() {
        return this.size;
    }

    public String get_id() {
        return this._id;
    }

    /**
     * Returns 0 for a null _id, in line with equals treating null ids as equal, so equal objects
     * always share a hash code.
     */
    @Override
    public int hashCode() {
        if (get_id() == null) {
            return 0;
        }
        return get_id().hashCode();
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInsideLink(String insideLink) {
        this.insideLink = insideLink;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void set_id(String id) {
        this._id = id;
    }

    /**
     * Returns -1 whatever the entry's fields hold.
     */
    @Override // com.ixlefen.AdDataSource
    public int adTypeForCptOrCpm() {
        return -1;
    }

    @Override // com.ixlefen.AdDataSource
    public String getAdDesc() {
        return "";
    }

    @Override // com.ixlefen.AdDataSource
    public String getAdPackage() {
        return "";
    }

    @Override // com.ixlefen.AdDataSource
    public int getAdSourceType() {
        return 0;
    }

    @Override // com.ixlefen.AdDataSource
    public int getAdType() {
        return 0;
    }

    /**
     * The book id and both params are the fixed string "-1", while the description, package and
     * corporation name are empty strings.
     */
    @Override // com.ixlefen.AdDataSource
    public String getBookId() {
        return "-1";
    }

    @Override // com.ixlefen.AdDataSource
    public String getCorporationName() {
        return "";
    }

    @Override // com.ixlefen.AdDataSource
    public String getParam1_1() {
        return "-1";
    }

    @Override // com.ixlefen.AdDataSource
    public String getParam1_2() {
        return "-1";
    }

    /**
     * The place id is the entry's _id, so it is null when _id was never set.
     */
    @Override // com.ixlefen.AdDataSource
    public String getPlaceId() {
        return this._id;
    }
}
