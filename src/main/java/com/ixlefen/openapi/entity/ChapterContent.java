package com.ixlefen.openapi.entity;

/** A chapter's text; it arrives encrypted and is replaced by the plain text once decrypted. */
public class ChapterContent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
