/*
 * Contract for objects that return a ProvidedInstance from get.
 */
package com.ixlefen;

public interface Provider {
    ProvidedInstance get();
}
