package com.ixlefen;

public class VideoControlsEvent {}
