/*
 * Base class holding a public int viewType, also reachable through a getter and setter.
 */
package com.sollalix.zhuishushenqi.model.post;

public class BasePost {
    public int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
