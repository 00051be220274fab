package com.sollalix.zhuishushenqi.model;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;
import java.util.Date;

/**
 * The signed-in user's profile as the server sends it: name, avatar, level, gender, type and
 * mobile, and when the nickname last changed. A failed answer carries its code ("TOKEN_INVALID").
 */
public class UserInfo implements Serializable {
    private boolean ok;
    private String code;
    private String _id;
    private String nickname;
    private String avatar;
    private int lv;
    private String gender;
    private String type;
    private long mobile;
    private Date nicknameUpdated;

    /** The author badge of a user type: its index in the forum's author icons, 0 for none. */
    public static int getStateType(String type) {
        if (type == null) {
            return 0;
        }
        switch (type) {
            case "author":
                return 1;
            case "expert":
                return 2;
            case "kol":
                return 3;
            case "moderator":
                return 4;
            case "reviewer":
                return 5;
            case "kol_v":
                return 6;
            default:
                return 0;
        }
    }

    public boolean isOk() {
        return ok;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return _id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /** The avatar's small form for 1, its large form for any other value. */
    public String getScaleAvatar(int type) {
        return ApiService.staticsImageBase + avatar + (type == 1 ? "-avatars" : "-avatarl");
    }

    public int getLv() {
        return lv;
    }

    public String getGender() {
        return gender;
    }

    /** The gender as the analytics profile takes it. */
    public String getUserSex() {
        return gender;
    }

    public String getType() {
        return type;
    }

    public int getStateType() {
        return getStateType(type);
    }

    public long getMobile() {
        return mobile;
    }

    public Date getNicknameUpdated() {
        return nicknameUpdated;
    }
}
