/*
 * Static factory that returns a new, stateless Creator on each call.
 */
package com.ixlefen;

public class Creator {
    public static Creator create() {
        return new Creator();
    }
}
