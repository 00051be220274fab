/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.ixlefen;

public class Placeholder5 {
}
