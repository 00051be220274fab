package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/**
 * What is known of a new user before any login: the gender of the books that brought them and
 * their liked categories. Kept in the file "new_user_attribute".
 */
public class NewUserAttribute implements Serializable {
    private String sex;
    private LikeCate likeCate;
    /** Whether the gender and the liked categories were already sent for the signed-in user. */
    private boolean postGender;
    private boolean postLikeCate;

    public boolean isPostGender() {
        return postGender;
    }

    public void setPostGender(boolean postGender) {
        this.postGender = postGender;
    }

    public boolean isPostLikeCate() {
        return postLikeCate;
    }

    public void setPostLikeCate(boolean postLikeCate) {
        this.postLikeCate = postLikeCate;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public LikeCate getLikeCate() {
        return likeCate;
    }

    public void setLikeCate(LikeCate likeCate) {
        this.likeCate = likeCate;
    }
}
