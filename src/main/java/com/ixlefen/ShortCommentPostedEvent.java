package com.ixlefen;

public interface ShortCommentPostedEvent {}
