/*
 * Declares an empty public class with no members.
 */
package com.ixlefen;

public class EmptyStub2 {}
