package com.ixlefen;

/**
 * The component of ReaderFactory's slot 4: one instance, shared.
 */
public class SharedWebCallback implements WebCallback {
}
