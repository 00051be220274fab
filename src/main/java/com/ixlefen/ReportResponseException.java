package com.ixlefen;

public class ReportResponseException {}
