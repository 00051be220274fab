package com.ixlefen;

/**
 * A service that AppEnvironment hands out; nothing in the app calls it yet.
 */
public interface SecondaryService {
}
