package com.ixlefen;

public interface FeedbackSender {}
