package com.ixlefen;

public class ReportManager {}
