package com.ixlefen;

public interface CalendarItemStyle {}
