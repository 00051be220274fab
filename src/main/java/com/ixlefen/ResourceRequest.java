package com.ixlefen;

public interface ResourceRequest {}
