package com.ixlefen;

public interface DataSourceFactory {}
