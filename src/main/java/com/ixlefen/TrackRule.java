package com.ixlefen;

public class TrackRule {}
