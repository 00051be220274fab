/*
 * Holds a single public static String field that any code may read or reassign.
 */
package com.ixlefen;

public class DefaultStrings {

    public static String emptyText = "";

}
