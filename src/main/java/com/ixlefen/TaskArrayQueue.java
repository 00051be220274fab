package com.ixlefen;

public class TaskArrayQueue<T> {}
