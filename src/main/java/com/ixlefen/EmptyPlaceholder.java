/*
 * Declares no members; instances come only from the default constructor.
 */
package com.ixlefen;

public class EmptyPlaceholder {
}
