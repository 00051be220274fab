package com.ixlefen;

public interface DownloadInfo2 {}
