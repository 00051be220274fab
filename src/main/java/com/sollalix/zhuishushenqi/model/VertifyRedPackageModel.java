/*
 * Public-field holder of ok and bind flags plus title, link and message text.
 */
package com.sollalix.zhuishushenqi.model;

public class VertifyRedPackageModel {
    public boolean bind;
    public String link;
    /**
     * Defaults to empty, not null, unlike title and link.
     */
    public String message = "";
    public boolean ok;
    public String title;
}
