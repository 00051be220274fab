package com.ixlefen;

/**
 * Hosts of the book, purchase, book-help and discover APIs.
 */
public class ApiHosts {
    public static String getBookHost() {
        return "https://api.reader.example";
    }

    public static String getBookAidHost() {
        return "https://community.novelreader.example";
    }

    /** Purchases and chapter keys. */
    public static String getPurchaseHost() {
        return "https://auth.novelreader.example";
    }

    public static String getDiscoverHost() {
        return "https://community.novelreader.example";
    }
}
