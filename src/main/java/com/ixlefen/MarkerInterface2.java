/*
 * Declares an interface with no methods, so any class can implement it without adding code.
 */
package com.ixlefen;

public interface MarkerInterface2 {
}
