/*
 * Empty class with no fields or methods.
 */
package com.ixlefen;

public class PlaceholderHolder {
}
