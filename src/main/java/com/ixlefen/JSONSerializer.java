package com.ixlefen;

public interface JSONSerializer {}
