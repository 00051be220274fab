// Stand-in for the Huawei HMS signed-in account: token, open id, name and avatar.
package com.huawei.hms.support.account.result;

import android.net.Uri;

public class AuthAccount {

    private final String accessToken;
    private final String openId;
    private final String displayName;
    private final Uri avatarUri;

    public AuthAccount(String accessToken, String openId, String displayName, Uri avatarUri) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.displayName = displayName;
        this.avatarUri = avatarUri;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getAvatarUri() {
        return avatarUri;
    }
}
