package com.ixlefen;

public class FollowApi {}
