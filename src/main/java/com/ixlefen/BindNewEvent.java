package com.ixlefen;

/** Posted when a new phone was bound to the account. */
public class BindNewEvent {
}
