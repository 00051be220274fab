/*
 * Stores liked category names in four string arrays (male, female, press, picture) and can flatten
 * them into one comma-separated string.
 */
package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class LikeCate implements Serializable {
    private String[] female;
    private String[] male;
    private String[] picture;
    private String[] press;

    public String[] getFemale() {
        return this.female;
    }

    public String[] getMale() {
        return this.male;
    }

    public String[] getPicture() {
        return this.picture;
    }

    public String[] getPress() {
        return this.press;
    }

    /**
     * Appends the arrays in the fixed order male, female, press, picture, skipping any that is
     * null or empty, then joins the result with commas. Example: male {"a","b"}, female null,
     * press {"c"} and picture {} give "a,b,c". Duplicates are kept. When all four arrays are null
     * or empty, the result is an empty string.
     */
    public String getUserCats() {
        ArrayList list = new ArrayList();
        String[] male = this.male;
        if (male != null && male.length > 0) {
            list.addAll(Arrays.asList(male));
        }
        String[] female = this.female;
        if (female != null && female.length > 0) {
            list.addAll(Arrays.asList(female));
        }
        String[] press = this.press;
        if (press != null && press.length > 0) {
            list.addAll(Arrays.asList(press));
        }
        String[] picture = this.picture;
        if (picture != null && picture.length > 0) {
            list.addAll(Arrays.asList(picture));
        }
        return TextUtils.join(",", list);
    }

    public void setFemale(String[] female) {
        this.female = female;
    }

    public void setMale(String[] male) {
        this.male = male;
    }

    public void setPicture(String[] picture) {
        this.picture = picture;
    }

    public void setPress(String[] press) {
        this.press = press;
    }
}
