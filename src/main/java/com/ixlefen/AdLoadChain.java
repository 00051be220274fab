package com.ixlefen;

public interface AdLoadChain {}
