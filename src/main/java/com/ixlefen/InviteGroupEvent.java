package com.ixlefen;

/** An invitation was accepted: the shelf binds the user to the inviter. */
public class InviteGroupEvent {
}
