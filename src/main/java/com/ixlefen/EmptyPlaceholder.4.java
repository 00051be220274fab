package com.ixlefen;

/**
 * Declares no fields or methods.
 */
public class EmptyPlaceholder {
}
