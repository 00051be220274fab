package com.ixlefen;

public interface ImageRequestListener {}
