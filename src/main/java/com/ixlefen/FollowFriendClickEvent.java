package com.ixlefen;

/**
 * The follow-friends entry was clicked.
 */
public class FollowFriendClickEvent {
}
