package com.ixlefen;

/** A short comment was published. */
public class PostPublishedEvent {

}
