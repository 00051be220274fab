package com.ixlefen;

public class ForumFragment {}
