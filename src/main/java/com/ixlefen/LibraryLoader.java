/*
 * Declares a single method that loads a library given its name.
 */
package com.ixlefen;

public interface LibraryLoader {
    void loadLibrary(String name);
}
