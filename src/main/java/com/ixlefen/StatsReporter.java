/*
 * Reports a page, source and book id, optionally with expMapJson and keyword.
 */
package com.ixlefen;

public interface StatsReporter {

    void reportSimple(String page, String source, String bookId);

    void reportDetailed(String page, String source, String expMapJson, String bookId, String keyword);

}
