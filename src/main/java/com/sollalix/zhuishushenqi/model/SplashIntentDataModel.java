/*
 * Carries a set of string fields (book, channel, file, function, icon, index, intent type,
 * parameter, promote id, scene type, title, type and type value) with a getter and setter for each
 * and no logic between them. Because it implements Serializable and every field is a String, an
 * instance can be written through Java serialization as a whole. Nothing is validated, so any
 * field may be null or empty when read.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class SplashIntentDataModel implements Serializable {
    private String bookId;
    private String channelId;
    private String channelName;
    private String fileName;
    private String functionName;
    private String icon;
    /**
     * Held as a String like every other field, so any numeric use needs parsing by the caller, and
     * null or non-numeric text is not rejected here.
     */
    private String index;
    private String intentType;
    private String param;
    private String promoteId;
    private String sceneType;
    private String title;
    private String type;
    private String typeValue;

    public String getBookId() {
        return this.bookId;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFunctionName() {
        return this.functionName;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getIndex() {
        return this.index;
    }

    public String getIntentType() {
        return this.intentType;
    }

    public String getParam() {
        return this.param;
    }

    public String getPromoteId() {
        return this.promoteId;
    }

    public String getSceneType() {
        return this.sceneType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public String getTypeValue() {
        return this.typeValue;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPromoteId(String promoteId) {
        this.promoteId = promoteId;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    /**
     * Prints only intentType, functionName, param, fileName, promoteId, type, title and icon;
     * bookId, channelId, channelName, index, sceneType and typeValue are left out, so they will
     * not appear in logs built from this text.
     */
    public String toString() {
        return "SplashIntentDataModel{intentType='" + this.intentType + '\'' + ", functionName='" + this.functionName + '\'' + ", param='" + this.param + '\'' + ", fileName='" + this.fileName + '\'' + ", promoteId='" + this.promoteId + '\'' + ", type='" + this.type + '\'' + ", title='" + this.title + '\'' + ", icon='" + this.icon + '\'' + '}';
    }
}
