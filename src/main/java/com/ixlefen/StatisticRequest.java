package com.ixlefen;

public class StatisticRequest {}
