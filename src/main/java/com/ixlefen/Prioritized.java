/*
 * Lets an object report an integer priority through one getter.
 */
package com.ixlefen;

public interface Prioritized {

    int getPriority();
}
