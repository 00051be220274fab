package com.ixlefen;

public interface PathBuilder {}
