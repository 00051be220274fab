package com.ixlefen;

public class ThreadCacheDbStore {}
