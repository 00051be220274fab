/*
 * One-method callback contract: execute() takes no arguments and returns nothing.
 */
package com.ixlefen;

public interface Executable {
    void execute();
}
