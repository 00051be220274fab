package com.ixlefen;

public class ContactsJsLoader {}
