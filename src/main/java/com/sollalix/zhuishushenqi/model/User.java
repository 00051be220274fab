package com.sollalix.zhuishushenqi.model;

import android.text.TextUtils;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.util.Arrays;

/**
 * A user as the server sends it. The avatar is a path under the statics host; gender is "male" or
 * "female"; type is "normal", "tourist", "official", "doyen" or "commentator".
 */
public class User {
    private String _id;
    private String nickname;
    private String avatar;
    private int lv;
    private String gender;
    private String type;
    private LikeCate likeCate;
    private long mobile;
    private String[] blockManager;
    private String[] bookManager;
    private boolean following;
    private int stateType;
    private boolean bookSay;

    public String getId() {
        return _id;
    }

    public String get_id() {
        return _id;
    }

    public void setId(String id) {
        this._id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The avatar's full address; an address the server sent whole is kept. */
    public String getFullAvatar() {
        if (TextUtils.isEmpty(avatar) || avatar.startsWith("http")) {
            return avatar;
        }
        return ApiService.staticsImageBase + avatar;
    }

    /** The full avatar in the small size the statics host serves. */
    public String getScaleAvatar() {
        String full = getFullAvatar();
        return TextUtils.isEmpty(full) ? full : full + "-avatars";
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isMale() {
        return "male".equals(gender);
    }

    /** 1 for male, 2 for female, 0 when not given. */
    public int getGenderFlag() {
        return "male".equals(gender) ? 1 : "female".equals(gender) ? 2 : 0;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isOfficial() {
        return "official".equals(type);
    }

    public boolean isDoyan() {
        return "doyen".equals(type);
    }

    public boolean isCommentator() {
        return "commentator".equals(type);
    }

    public LikeCate getLikeCate() {
        return likeCate;
    }

    public void setLikeCate(LikeCate likeCate) {
        this.likeCate = likeCate;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    public String[] getBlockManager() {
        return blockManager;
    }

    public void setBlockManager(String[] blockManager) {
        this.blockManager = blockManager;
    }

    /** The list joined with commas, as it is stored. */
    public String getBlockManagerString() {
        return blockManager == null ? "" : TextUtils.join(",", blockManager);
    }

    public String[] getBookManager() {
        return bookManager;
    }

    public void setBookManager(String[] bookManager) {
        this.bookManager = bookManager;
    }

    public String getBookManagerString() {
        return bookManager == null ? "" : TextUtils.join(",", bookManager);
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    /** Index into the forum's author badges; 0 for none. */
    public int getStateType() {
        return stateType;
    }

    /** The user's gender as the server gives it ("male" or "female"). */
    public String getUserSex() {
        return gender;
    }

    /** Whether the user may answer book help questions. */
    public boolean isBookSay() {
        return bookSay;
    }

    /** Whether the user manages the community of this book. */
    public boolean canManagerBook(String bookId) {
        return bookId != null && bookManager != null && Arrays.asList(bookManager).contains(bookId);
    }

    /** Whether the user manages this forum block. */
    public boolean canManagerBlock(String block) {
        return block != null && blockManager != null && Arrays.asList(blockManager).contains(block);
    }
}
