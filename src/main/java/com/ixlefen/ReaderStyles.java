/*
 * Holds three style-key strings plus a display name and a description.
 */
package com.ixlefen;

public class ReaderStyles {
    public static String style0 = "style_0";
    public static String style1 = "style_1";
    public static String style2 = "style_2";
    public String displayName;
    public String description;
}
