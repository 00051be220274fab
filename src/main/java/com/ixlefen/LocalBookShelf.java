package com.ixlefen;

/** The device's shelf as the shelf sync names it. */
public class LocalBookShelf extends BookShelfLoader {
}
