package com.ixlefen;

public class TaskStore {}
