package com.ixlefen;

public interface GifImage {}
