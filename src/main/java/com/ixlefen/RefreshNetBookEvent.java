package com.ixlefen;

/** The books from the server changed: the shelf reloads. */
public class RefreshNetBookEvent {
}
