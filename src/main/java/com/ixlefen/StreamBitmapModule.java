package com.ixlefen;

public class StreamBitmapModule {}
