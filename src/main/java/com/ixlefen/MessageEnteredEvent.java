package com.ixlefen;

/** The message screen was opened from the shelf menu. */
public class MessageEnteredEvent {

}
