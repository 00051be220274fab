package com.ixlefen;

/**
 * A service that AppConfig4 hands out; nothing in the app calls it yet.
 */
public interface SecondaryService {
}
