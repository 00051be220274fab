package com.ixlefen;

public interface MemberInjection<T> {}
