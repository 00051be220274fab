package com.ixlefen;

public interface DnsResult {}
