package com.ixlefen.openapi.entity;

/** A book's details, as the open API answers it. */
public class BookInfo {
}
