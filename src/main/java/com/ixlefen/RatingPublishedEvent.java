package com.ixlefen;

/** A book rating was published in the book circle. */
public class RatingPublishedEvent {

}
