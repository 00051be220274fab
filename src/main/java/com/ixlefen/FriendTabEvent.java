package com.ixlefen;

/** The friends tab of the follow screen was opened. */
public class FriendTabEvent {
}
