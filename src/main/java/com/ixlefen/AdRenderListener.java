package com.ixlefen;

public interface AdRenderListener {}
