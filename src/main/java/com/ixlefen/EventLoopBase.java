package com.ixlefen;

public class EventLoopBase {}
