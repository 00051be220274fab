package com.ixlefen;

public class DownloadEvent {}
