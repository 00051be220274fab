package com.ixlefen;

public class MemberUtils {}
