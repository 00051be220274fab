package com.ixlefen;

public interface FlowCollector<T> {}
