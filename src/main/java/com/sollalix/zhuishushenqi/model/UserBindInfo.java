/*
 * Public-field holder of a token plus platform code, platform token, platform uid and package
 * name.
 */
package com.sollalix.zhuishushenqi.model;

public class UserBindInfo {
    public String packageName;
    public String platform_code;
    public String platform_token;
    public String platform_uid;
    public String token;
}
