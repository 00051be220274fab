/*
 * Declares an empty class with no fields or methods.
 */
package com.ixlefen;

public class ReservedStubA {}
