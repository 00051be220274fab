/*
 * Declares an empty class that holds no state or behavior.
 */
package com.ixlefen;

public class EmptyStub {
}
