package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

/**
 * What is known of a new user before any login: the gender of the books that brought them and
 * their liked categories. Kept in the file "new_user_attribute".
 */
public class NewUserAttribute implements Serializable {
    private String sex;
    private LikeCate likeCate;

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
