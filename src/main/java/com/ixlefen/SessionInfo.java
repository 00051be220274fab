/*
 * Holds per-user attributes in a lazily created process-wide singleton: gender, liked categories,
 * group info and recommended books. Gender and liked categories come from the logged-in account
 * when personalized recommendation is on, and otherwise from a cached new-user attribute file.
 * Group info and recommended books fall back to SharedPreferences when the in-memory value is null
 * or empty. clearInstance drops the singleton, so the next getInstance starts with empty fields.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.LikeCate;
import com.sollalix.zhuishushenqi.model.NewUserAttribute;

public class SessionInfo {
    public String gender;
    public String groupInfo;
    public String likeCate;
    public String recommendBooks;

    public static SessionInfo instance = null;

    /**
     * Built once when the class loads, so it uses the API host that is current at that moment.
     */
    public static final String USER_INFO_URL = (ApiService.getApiHost() + "/user/info");

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Creation is checked again under the class lock, so concurrent first callers share one
     * instance.
     */
    public static SessionInfo getInstance() {
        if (instance == null) {
            synchronized (SessionInfo.class) {
                if (instance == null) {
                    instance = new SessionInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the stored value only when the field is null or empty, then caches it; the result is
     * still null if nothing was stored.
     */
    public String getGroupInfo() {
        String str = this.groupInfo;
        if (str == null || str.isEmpty()) {
            this.groupInfo = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "current_user_group_info", null);
        }
        return this.groupInfo;
    }

    public String getGender2() {
        return this.gender;
    }

    /**
     * Same fallback as getGroupInfo, using the current_user_recommend_books key.
     */
    public String getRecommendBooks() {
        String str = this.recommendBooks;
        if (str == null || str.isEmpty()) {
            this.recommendBooks = SharedPreferencesUtil.getString2(GlobalConfig.getInstance().getContext(), "current_user_recommend_books", null);
        }
        return this.recommendBooks;
    }

    public String getLikeCate2() {
        return this.likeCate;
    }

    public void setGroupInfo(String str) {
        this.groupInfo = str;
    }

    public void setRecommendBooks(String str) {
        this.recommendBooks = str;
    }

    /**
     * Account data is used only when the account has a user and personalized recommendation is on.
     * Otherwise the disk cache is tried, and a missing file or a read error sets gender to "none"
     * and passes null to setLikeCate.
     */
    public void updateUserAttributes(Account account) {
        boolean isPersonalizedRecommendEnabled = PrivacySettingsHelper.isPersonalRecommendEnabled();
        if (account == null || account.getUser() == null || !isPersonalizedRecommendEnabled) {
            try {
                NewUserAttribute newUserAttribute = (NewUserAttribute) DiskCacheUtil.readFromFile("new_user_attribute");
                if (newUserAttribute != null) {
                    setGender(newUserAttribute.getSex());
                    setLikeCate(newUserAttribute.getLikeCate());
                    return;
                }
                setGender(null);
                setLikeCate(null);
            } catch (Exception e) {
                e.printStackTrace();
                setGender(null);
                setLikeCate(null);
            }
        } else {
            setGender(account.getUser().getGender());
            setLikeCate(account.getUser().getLikeCate());
        }
    }

    /**
     * Normalises missing values: null, the text "null" and "" all become "none", while any other
     * string such as "m" is kept as given.
     */
    public void setGender(String str) {
        this.gender = str;
        if (str == null) {
            this.gender = "none";
        } else if ("null".equals(str)) {
            this.gender = "none";
        } else if (this.gender.isEmpty()) {
            this.gender = "none";
        }
    }

    /**
     * Flattens the female, male, picture and press arrays, in that order, into one comma list;
     * female [a], male null and picture [b, c] give "a,b,c". If every array is null or empty the
     * result is "", and a null argument leaves likeCate unchanged.
     */
    public void setLikeCate(LikeCate likeCate2) {
        if (likeCate2 != null) {
            StringBuilder sb = new StringBuilder();
            String[] s = likeCate2.getFemale();
            String[] s2 = likeCate2.getMale();
            String[] s3 = likeCate2.getPicture();
            String[] s4 = likeCate2.getPress();
            int i = 0;
            int i2 = 0;
            if (s != null) {
                while (i2 < s.length) {
                    sb.append(s[i2]);
                    sb.append(",");
                    i2++;
                }
            }
            if (s2 != null) {
                for (int i3 = 0; i3 < s2.length; i3++) {
                    sb.append(s2[i3]);
                    sb.append(",");
                }
            }
            if (s3 != null) {
                for (int i4 = 0; i4 < s3.length; i4++) {
                    sb.append(s3[i4]);
                    sb.append(",");
                }
            }
            if (s4 != null) {
                while (i < s4.length) {
                    sb.append(s4[i]);
                    sb.append(",");
                    i++;
                }
            }
            // Drops the trailing comma left by the last append; the length check keeps an empty
            // builder from throwing.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            this.likeCate = sb.toString();
        }
    }
}
