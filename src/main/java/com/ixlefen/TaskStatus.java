package com.ixlefen;

public interface TaskStatus {}
