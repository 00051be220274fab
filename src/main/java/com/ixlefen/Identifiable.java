/*
 * Lets implementers report a string identifier through getId().
 */
package com.ixlefen;

public interface Identifiable<T> {
    String getId();
}
