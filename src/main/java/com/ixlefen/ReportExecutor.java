package com.ixlefen;

public class ReportExecutor {}
