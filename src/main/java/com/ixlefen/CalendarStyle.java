package com.ixlefen;

public interface CalendarStyle {}
