/*
 * Stores a list of strings in the field newremoteUrl, exposed through getRemoteUrl and
 * setRemoteUrl.
 */
package com.sollalix.zhuishushenqi.model.onlinparam;

import java.util.List;

public class DataBean {

    private List<String> newremoteUrl;


    public List<String> getRemoteUrl() {
        return newremoteUrl;
    }

    public void setRemoteUrl(List<String> remoteUrl) {
        this.newremoteUrl = remoteUrl;
    }
}
