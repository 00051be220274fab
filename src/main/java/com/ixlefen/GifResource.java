package com.ixlefen;

public interface GifResource {

    ResultEncoder<GifResource> getResourceEncoder();
}
