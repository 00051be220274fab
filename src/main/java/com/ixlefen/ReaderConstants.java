/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixlefen;

public class ReaderConstants {
}
