/*
 * Empty class with only a no-argument constructor.
 */
package com.ixlefen;

public class MarkerHolder {
    public MarkerHolder() {
    }
}
