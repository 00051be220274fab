/*
 * Declares a public class with no fields or methods.
 */
package com.ixlefen;

public class EmptyHolder {
}
