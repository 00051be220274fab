package com.ixlefen;

/** Posted when the contacts permission was granted. */
public class ContactPermissionEvent {
}
