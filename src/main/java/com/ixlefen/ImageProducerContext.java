package com.ixlefen;

public interface ImageProducerContext {}
