package com.ixlefen;

public interface CalendarStyleSpec {}
