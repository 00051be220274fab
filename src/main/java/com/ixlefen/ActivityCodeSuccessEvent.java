package com.ixlefen;

/**
 * Posted when a web page reports that an activity code was redeemed.
 */
public class ActivityCodeSuccessEvent {
}
