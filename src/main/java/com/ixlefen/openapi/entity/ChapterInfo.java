package com.ixlefen.openapi.entity;

/** One chapter's details, as the open API answers it. */
public class ChapterInfo {
}
