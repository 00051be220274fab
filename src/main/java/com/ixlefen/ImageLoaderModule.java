package com.ixlefen;

public interface ImageLoaderModule {}
