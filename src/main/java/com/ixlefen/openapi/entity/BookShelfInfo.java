package com.ixlefen.openapi.entity;

/** A page of the user's bookshelf, as the open API answers it. */
public class BookShelfInfo {
}
