package com.ixlefen;

public interface SignInDialogPresenter {}
