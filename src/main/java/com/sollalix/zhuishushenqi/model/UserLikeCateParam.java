/*
 * Pairs a LikeCate with a token and turns the pair into a JSON string through Gson.
 */
package com.sollalix.zhuishushenqi.model;

import com.google.gson.Gson;

public class UserLikeCateParam {
    private LikeCate likeCate;
    private String token;

    /**
     * Gson uses the field names likeCate and token as keys and by default leaves out any field
     * that is null.
     */
    public static String initParams(UserLikeCateParam userLikeCateParam) {
        return new Gson().toJson(userLikeCateParam);
    }

    public LikeCate getLikeCate() {
        return this.likeCate;
    }

    public String getToken() {
        return this.token;
    }

    public void setLikeCate(LikeCate likeCate) {
        this.likeCate = likeCate;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
