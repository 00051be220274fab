package com.ixlefen;

public interface ReportReasonSender {}
