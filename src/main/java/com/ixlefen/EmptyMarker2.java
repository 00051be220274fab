package com.ixlefen;

public class EmptyMarker2 {

    public EmptyMarker2() {
        // empty constructor
    }
}
