package com.ixlefen;

/** A local txt book was deleted from the shelf. */
public class TxtBookDeletedEvent {
}
