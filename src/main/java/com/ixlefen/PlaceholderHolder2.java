/*
 * Declares a class with no members of its own beyond those inherited from Object.
 */
package com.ixlefen;

public class PlaceholderHolder2 {
}
