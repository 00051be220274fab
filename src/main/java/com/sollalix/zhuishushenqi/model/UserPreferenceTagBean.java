/*
 * Describes a preference tag by type, name, gender and majorCate; the fields are public and also
 * reachable through getters and setters.
 */
package com.sollalix.zhuishushenqi.model;

public class UserPreferenceTagBean {
    public String gender;
    public String majorCate;
    public String name;
    public int type;

    /**
     * The no-argument form leaves type at 0 and every string null, for code that fills the fields
     * afterward.
     */
    public UserPreferenceTagBean() {
    }

    /**
     * Leaves gender and majorCate null, so callers building a tag from type and name alone must
     * tolerate those two being absent.
     */
    public UserPreferenceTagBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public UserPreferenceTagBean(int type, String gender, String name, String majorCate) {
        this.type = type;
        this.gender = gender;
        this.name = name;
        this.majorCate = majorCate;
    }

    public String getGender() {
        return this.gender;
    }

    public String getMajorCate() {
        return this.majorCate;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return this.type;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMajorCate(String majorCate) {
        this.majorCate = majorCate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
