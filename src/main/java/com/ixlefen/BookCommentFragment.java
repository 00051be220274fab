package com.ixlefen;

public interface BookCommentFragment {}
