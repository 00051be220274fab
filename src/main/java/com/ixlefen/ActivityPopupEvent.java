package com.ixlefen;

/**
 * Asks the visible shelf to check its activity popups again.
 */
public class ActivityPopupEvent {
}
