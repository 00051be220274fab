package com.ixlefen;

public class ReportContextHelper {}
