/*
 * Plain holder of one public integer value that starts at 1.
 */
package com.ixlefen;

public class UpdateTaskEvent {
    public int value = 1;
}
