package com.ixlefen;

public interface TopicView {}
