package com.ixlefen;

public interface EntryEvictor {}
