package com.ixlefen;

public interface CharsetModel {}
