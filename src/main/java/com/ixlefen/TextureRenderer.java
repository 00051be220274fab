package com.ixlefen;

public class TextureRenderer {
    public interface RendererListener {
    }
}
