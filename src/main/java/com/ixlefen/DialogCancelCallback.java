package com.ixlefen;

public interface DialogCancelCallback {}
