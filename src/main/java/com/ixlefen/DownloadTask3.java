package com.ixlefen;

public interface DownloadTask3 {}
