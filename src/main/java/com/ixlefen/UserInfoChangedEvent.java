package com.ixlefen;

/** The user's profile changed. */
public class UserInfoChangedEvent {

}
