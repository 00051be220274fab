package com.ixlefen.openapi.entity;

/** A book's table of contents, as the open API answers it. */
public class ChapterOutline {
}
