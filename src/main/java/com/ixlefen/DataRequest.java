package com.ixlefen;

public interface DataRequest {}
