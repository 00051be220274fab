package com.ixlefen;

public class FollowEvent2 {}
