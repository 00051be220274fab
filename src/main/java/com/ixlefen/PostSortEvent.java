package com.ixlefen;

/** The book's discussions changed and their counts should be read again. */
public class PostSortEvent {

}
