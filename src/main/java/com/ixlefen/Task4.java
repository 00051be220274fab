package com.ixlefen;

/**
 * Single-method contract: execute takes no arguments and returns nothing.
 */
public interface Task4 {
    /**
     * execute task
     */
    void execute();
}
