package com.ixlefen;

public class VideoUtils {}
