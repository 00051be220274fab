package com.ixlefen;

public class MultiDrawable {
    public static class LayerListener {
    }
}
