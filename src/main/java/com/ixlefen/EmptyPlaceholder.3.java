package com.ixlefen;

/**
 * A class with no fields or methods beyond the default constructor.
 */
public class EmptyPlaceholder {
}
