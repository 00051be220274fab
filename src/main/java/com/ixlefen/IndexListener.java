/*
 * Callback told of an index change along with a name, a flag and an extra string.
 */
package com.ixlefen;

public interface IndexListener {
    void onIndexChanged(String name, int index, boolean flag, String extra);
}
