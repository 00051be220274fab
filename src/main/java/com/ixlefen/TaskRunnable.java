package com.ixlefen;

public class TaskRunnable {}
