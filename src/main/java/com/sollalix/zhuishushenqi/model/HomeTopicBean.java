/*
 * Describes one home-screen topic entry with a name, a block string and an icon given either as a
 * string or as an int resource. Its fields are public, so they can be read and written directly as
 * well as through the accessors. It is serializable, so it can be passed whole wherever Java
 * serialization is used.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class HomeTopicBean implements Serializable {
    public String block;
    public String iconRes;
    public boolean isMale;
    public int localIconRes;
    public int localPosition;
    public String name;

    /**
     * Remote-icon form: localIconRes and localPosition stay 0.
     */
    public HomeTopicBean(String name, String iconRes, boolean isMale, String block) {
        this.name = name;
        this.iconRes = iconRes;
        this.isMale = isMale;
        this.block = block;
    }

    public String getBlock() {
        return this.block;
    }

    public String getIconRes() {
        return this.iconRes;
    }

    public int getLocalIconRes() {
        return this.localIconRes;
    }

    public int getLocalPosition() {
        return this.localPosition;
    }

    public String getName() {
        return this.name;
    }

    public boolean isMale() {
        return this.isMale;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public void setIconRes(String iconRes) {
        this.iconRes = iconRes;
    }

    public void setLocalIconRes(int localIconRes) {
        this.localIconRes = localIconRes;
    }

    /**
     * No constructor sets localPosition, so it stays 0 until this runs.
     */
    public void setLocalPosition(int localPosition) {
        this.localPosition = localPosition;
    }

    public void setMale(boolean isMale) {
        this.isMale = isMale;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Local-icon form: iconRes stays null and isMale stays false, so callers must check which icon
     * field is filled.
     */
    public HomeTopicBean(String name, int localIconRes, String block) {
        this.name = name;
        this.localIconRes = localIconRes;
        this.block = block;
    }

    @Override
    public String toString() {
        return "HomeTopicBean{name='" + this.name + "', iconRes='" + this.iconRes + "', isMale=" + this.isMale
                + ", block='" + this.block + "', localIconRes=" + this.localIconRes + ", localPosition="
                + this.localPosition + "}";
    }
}
