package com.ixlefen.openapi.entity;

/** Where the user stopped reading a book, as the open API answers it. */
public class BookReadProgress {
}
