package com.ixlefen;

/**
 * Posted when an entry of the reader's top menu (share, report an error) has been chosen.
 */
public class ReaderMenuEvent {
}
