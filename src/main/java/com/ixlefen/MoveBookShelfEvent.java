/*
 * Holds one mutable boolean flag set at construction.
 */
package com.ixlefen;

public class MoveBookShelfEvent {
    public boolean flag;

    public MoveBookShelfEvent(boolean flag) {
        this.flag = flag;
    }
}
