package com.ixlefen;

/** A comment was posted under an answer. */
public class PostMessageEvent {

}
