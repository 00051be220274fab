package com.ixlefen;

public class EventTracker4 {}
