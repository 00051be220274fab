package com.ixlefen;

public class InviteRequestDoneEvent {}
