package com.ixlefen;

public interface SerializeWriter {}
