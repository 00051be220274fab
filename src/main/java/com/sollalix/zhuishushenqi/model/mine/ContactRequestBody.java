/*
 * Holds the token and the contacts JsonArray, as built by ContactBean.array2JsonArray, sent as one
 * request body.
 */
package com.sollalix.zhuishushenqi.model.mine;

import com.google.gson.JsonArray;

/**
 * 通讯录RequestBody
 */
public class ContactRequestBody {

    public JsonArray contacts;
    public String token;

    public ContactRequestBody(String token,JsonArray contacts) {
        this.token = token;
        this.contacts = contacts;
    }
}
