/*
 * Callback contract receiving one String and returning nothing.
 */
package com.ixlefen;

public interface StringConsumer {
    void accept(String str);
}
