package com.ixlefen;

/**
 * The component of ReaderFactory's slot 3: a new one on each call.
 */
public class DefaultWebCallback implements WebCallback {
}
