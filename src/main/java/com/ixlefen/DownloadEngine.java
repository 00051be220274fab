package com.ixlefen;

public class DownloadEngine {}
