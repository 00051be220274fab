package com.ixlefen;

/** The signed-in account of AccountManager, under the name the book-help pages use. */
public class ZssqAccountManager extends AccountManager {
}
