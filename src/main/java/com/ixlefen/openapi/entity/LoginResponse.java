package com.ixlefen.openapi.entity;

/** The session that the open API's login hands out. */
public class LoginResponse {
    private String token;
    private String guid;

    public String getToken() {
        return token;
    }

    public String getGuid() {
        return guid;
    }
}
