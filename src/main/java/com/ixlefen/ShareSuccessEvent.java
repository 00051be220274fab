package com.ixlefen;

/** Posted when a share finished; the reader menu closes on it. */
public class ShareSuccessEvent {
}
