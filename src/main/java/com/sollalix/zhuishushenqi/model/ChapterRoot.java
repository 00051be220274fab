/*
 * Holds the response to a single chapter request. It carries the Chapter payload along with an ok
 * flag, a numeric status, a message, an error message and an error URL. The class only stores and
 * returns these values through getters and setters. Nothing in it checks that the flag, the status
 * and the payload agree with one another.
 */
package com.sollalix.zhuishushenqi.model;

public class ChapterRoot {
    private Chapter chapter;
    private String errorMessage;
    private String errorUrl;
    private String message;
    private boolean ok;
    private int status;

    public Chapter getChapter() {
        return this.chapter;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getErrorUrl() {
        return this.errorUrl;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public boolean isOk() {
        return this.ok;
    }

    public void setChapter(Chapter chapter) {
        this.chapter = chapter;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
