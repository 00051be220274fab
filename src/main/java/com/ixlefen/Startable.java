package com.ixlefen;

public interface Startable {}
