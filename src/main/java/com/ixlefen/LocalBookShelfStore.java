package com.ixlefen;

/** The device's shelf as the shelf component makes and injects it. */
public class LocalBookShelfStore extends LocalBookShelf {
}
