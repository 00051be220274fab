/*
 * Empty public class declaring no fields or methods.
 */
package com.ixlefen;

public class ReservedStub {
}
