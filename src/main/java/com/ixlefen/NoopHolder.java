/*
 * Declares an empty class with no members beyond the implicit default constructor.
 */
package com.ixlefen;

public class NoopHolder {
}
