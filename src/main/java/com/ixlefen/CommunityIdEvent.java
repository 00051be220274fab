package com.ixlefen;

/** The community screens learned the current community id. */
public class CommunityIdEvent {

}
