package com.ixlefen;

public class TopicPostAdapter {}
