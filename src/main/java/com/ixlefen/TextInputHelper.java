package com.ixlefen;

public abstract class TextInputHelper {

    public abstract void clearEndIcon();
}
