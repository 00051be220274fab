package com.ixlefen;

public interface GifResource {
}
