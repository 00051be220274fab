package com.ixlefen;

public class DnsTimingListener {}
