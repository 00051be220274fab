package com.ixlefen;

public interface PartInputStream {}
