package com.ixlefen;

public class ReportClient {}
