package com.ixlefen;

/** Posted when the signed-in account was saved with its new details. */
public class AccountUpdatedEvent {
}
