package com.ixlefen;

/** The shelf's read records changed. */
public class ChangeRecordEvent {
}
