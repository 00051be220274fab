package com.ixlefen;

public class RxPresenter<T> {}
