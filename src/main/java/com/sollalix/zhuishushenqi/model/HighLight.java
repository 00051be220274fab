/*
 * Holds four string arrays (aliases, author, protagonists, title) in a serializable bean, with one
 * getter and one setter each. Getters return the stored array reference itself, not a copy, so
 * changing its elements changes the bean. Any field never set stays null.
 */
package com.sollalix.zhuishushenqi.model;

import java.io.Serializable;

public class HighLight implements Serializable {
    private String[] aliases;
    private String[] author;
    private String[] protagonists;
    private String[] title;

    public String[] getAliases() {
        return this.aliases;
    }

    public String[] getAuthor() {
        return this.author;
    }

    public String[] getProtagonists() {
        return this.protagonists;
    }

    public String[] getTitle() {
        return this.title;
    }

    public void setAliases(String[] aliases) {
        this.aliases = aliases;
    }

    public void setAuthor(String[] author) {
        this.author = author;
    }

    public void setProtagonists(String[] protagonists) {
        this.protagonists = protagonists;
    }

    public void setTitle(String[] title) {
        this.title = title;
    }
}
