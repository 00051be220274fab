package com.ixlefen;

import java.util.List;

/**
 * One row of the privacy settings: a permission group (type 1), or the content (2) or ad (3)
 * personalisation switch.
 */
public class PrivacyPermissionItem {
    private final List<String> permissions;
    private final String name;
    private final String rationale;
    private final String url;
    private int type = 1;

    public PrivacyPermissionItem(List<String> permissions, String name, String rationale, String url) {
        this.permissions = permissions;
        this.name = name;
        this.rationale = rationale;
        this.url = url;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public String getName() {
        return name;
    }

    public String getRationale() {
        return rationale;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
