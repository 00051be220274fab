/*
 * Lists ad scene types, each pairing a string id from "0" to "7" with a Chinese description.
 */
package com.talvavan.rewardnews.sdk.ad.click;

public enum AdScene {

    SCENE_EBUSINESS("0","电商"),
    SCENE_NON_EBUSINESS("1","非电"),
    SCENE_DOWNLOAD_WIFI_CONFIRM_DIALOG("2","下载WiFi有弹窗"),
    SCENE_DOWNLOAD_WIFI_NO_CONFIRM_DIALOG("3","下载WiFi无弹窗"),
    SCENE_DOWNLOAD_NO_WIFI("4","下载非WiFi"),
    SCENE_LANDING_PAGE("5","落地页广告"),
    SCENE_ACTIVATE("6","促活广告"),
    SCENE_OTHER("7","其他类广告");

    /**
     * Ids follow declaration order, so each constant's ordinal() equals Integer.parseInt of its
     * sceneId.
     */
    private final String sceneId;
    private final String sceneDesc;

    AdScene(String sceneId, String sceneDesc) {
        this.sceneId = sceneId;
        this.sceneDesc = sceneDesc;
    }

    public final String getSceneDesc() {
        return sceneDesc;
    }

    public final String getSceneId() {
        return sceneId;
    }

}
