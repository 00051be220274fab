package com.ixlefen;

public class EventLoops {}
