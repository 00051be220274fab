package com.ixlefen;

public interface ControllerListener {}
