/*
 * Declares a public class with no fields, constants or methods at all.
 */
package com.ixlefen;

public class EmptyConstants {
}
