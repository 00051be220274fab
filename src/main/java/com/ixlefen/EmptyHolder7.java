/*
 * Empty class with only a no-argument constructor.
 */
package com.ixlefen;

public class EmptyHolder7 {
    public EmptyHolder7() {
    }
}
