package com.ixlefen;

public class CalendarUtils {}
