package com.ixlefen;

public class EmptyHolder2 {

    public EmptyHolder2() {
        // empty constructor
    }
}
