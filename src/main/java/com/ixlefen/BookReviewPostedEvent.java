package com.ixlefen;

/** A book review was published. */
public class BookReviewPostedEvent {

}
