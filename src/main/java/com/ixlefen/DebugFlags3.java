/*
 * Holds a single global mutable debug switch, off by default.
 */
package com.ixlefen;

public class DebugFlags3 {

    public static boolean debugMode = false;
}
