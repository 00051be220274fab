/*
 * Two public static boolean flags, both false at class load, with no access control around them.
 */
package com.ixlefen;

public class GlobalFlags {
    public static boolean sReady = false;
    public static boolean sEnabled = false;
}
