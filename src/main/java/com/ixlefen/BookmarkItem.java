/*
 * Plain mutable holder for one bookmark's string fields, whose type defaults to "2".
 */
package com.ixlefen;

public class BookmarkItem {
    public String itemId;
    public String name;
    public String author;
    public String cover;
    public String url;
    public String note;
    public String time;
    public String type = "2";
}
