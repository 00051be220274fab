/*
 * Holds one static method whose body is empty and has no effect.
 */
package com.ixlefen;

public final class Placeholder2 {

    public static void doNothing() { }
}
