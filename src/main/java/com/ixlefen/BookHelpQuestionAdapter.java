package com.ixlefen;

public class BookHelpQuestionAdapter {}
