package com.ixlefen;

/** A recommended book's arrow was pressed while there was no other page to move to. */
public class RecommendClickEvent {
}
