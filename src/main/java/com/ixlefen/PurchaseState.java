package com.ixlefen;

/**
 * The book page's chapter price state (ChapterConfig) under the name the book pages use.
 */
public class PurchaseState extends ChapterConfig {

    public static PurchaseState create() {
        return new PurchaseState();
    }
}
