/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.ixlefen;

public class EmptyMarker4 {
}
