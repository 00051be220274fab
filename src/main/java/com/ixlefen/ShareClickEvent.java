package com.ixlefen;

/**
 * Posted on the community bus when a post's share button is tapped.
 */
public class ShareClickEvent {
}
