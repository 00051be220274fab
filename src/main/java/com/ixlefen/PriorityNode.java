package com.ixlefen;

public interface PriorityNode<T> {}
