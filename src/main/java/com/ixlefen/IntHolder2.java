package com.ixlefen;

public class IntHolder2 {
    public int value = 1;
}
