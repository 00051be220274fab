package com.ixlefen;

public interface StatefulJob {}
