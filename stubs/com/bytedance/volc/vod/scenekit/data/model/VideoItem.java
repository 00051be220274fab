// Stand-in for the video scene kit video item: one episode (URL, cover, index) with its title and collect state, or a draw-ad slot.
package com.bytedance.volc.vod.scenekit.data.model;

import com.bytedance.playerkit.player.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class VideoItem {

    private static final int SOURCE_URL = 1;
    private static final int SOURCE_DRAW_AD = 3;

    private int sourceType;
    private String vid;
    private String url;
    private String cover;
    private int index;
    private String title;
    private String number;
    private int sumNumber;
    private boolean collect;
    private int collectNumber;

    public static VideoItem createUrlItem(String url, String cover, int index) {
        VideoItem item = new VideoItem();
        item.sourceType = SOURCE_URL;
        item.vid = String.valueOf(index);
        item.url = url;
        item.cover = cover;
        item.index = index;
        return item;
    }

    public static VideoItem createDrawAD() {
        VideoItem item = new VideoItem();
        item.sourceType = SOURCE_DRAW_AD;
        item.index = -1;
        return item;
    }

    public static MediaSource toMediaSource(VideoItem item, boolean syncProgress) {
        return new MediaSource(item.vid, item.url);
    }

    public static List<MediaSource> toMediaSources(List<VideoItem> items, boolean syncProgress) {
        List<MediaSource> sources = new ArrayList<>();
        for (VideoItem item : items) {
            if (item.sourceType != SOURCE_DRAW_AD) {
                sources.add(toMediaSource(item, syncProgress));
            }
        }
        return sources;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getVid() {
        return vid;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getSumNumber() {
        return sumNumber;
    }

    public void setSumNumber(int sumNumber) {
        this.sumNumber = sumNumber;
    }

    public boolean isCollect() {
        return collect;
    }

    public boolean getCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public void setCollectNumber(int collectNumber) {
        this.collectNumber = collectNumber;
    }
}
