package com.ixlefen;

/**
 * The component of ReaderFactory's slot 12.
 */
public class DefaultComponentHandler implements ComponentHandler {
}
