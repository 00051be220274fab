package com.ixlefen;

/**
 * Posted when a red package got bound to the user's account.
 */
public class RedPackageBoundEvent {
}
