/*
 * Holds one book's listing fields (title, author, cover, source, status, progress, unread count
 * and more) as public mutable fields with getters and setters. A nested Builder fills one instance
 * through chained calls, but it covers only progress, author, cover, unread count and source, so
 * the remaining fields must be set on the built object.
 */
package com.ixlefen;

public class CategoryQuery {
    public int unreadCount;
    public String source;
    public String status;
    public String cover;
    public String updateTime;
    public String author;
    public String description;
    public int progress;
    public String title;
    public String lastChapter;
    public String category;
    public String bookId;

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getDescription() {
        return description;
    }

    public int getProgress() {
        return progress;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategory() {
        return category;
    }

    public String getCover() {
        return cover;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    /**
     * Adds to the current count rather than replacing it, so 3 followed by addUnreadCount(2) gives
     * 5; a negative argument lowers it.
     */
    public void addUnreadCount(int unreadCount) {
        this.unreadCount += unreadCount;
    }

    /**
     * The Builder creates its instance as soon as it is constructed, and every with call writes
     * straight into that same object.
     */
    public static class Builder {
        public CategoryQuery book = new CategoryQuery();

        /**
         * Returns the same instance on each call, so with calls made after build() still change an
         * object already handed out.
         */
        public CategoryQuery build() {
            return book;
        }

        public Builder withProgress(int progress) {
            book.setProgress(progress);
            return this;
        }

        public Builder withAuthor(String author) {
            book.setAuthor(author);
            return this;
        }

        public Builder withCover(String cover) {
            book.setCover(cover);
            return this;
        }

        /**
         * Replaces the count, unlike addUnreadCount on the built object, which accumulates.
         */
        public Builder withUnreadCount(int unreadCount) {
            book.setUnreadCount(unreadCount);
            return this;
        }

        public Builder withSource(String source) {
            book.setSource(source);
            return this;
        }
    }
}
