package com.ixlefen;

public class TextureRenderer {
    public static class RendererListener {
    }
}
