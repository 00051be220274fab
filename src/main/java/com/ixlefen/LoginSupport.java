/*
 * An empty class with no members or behavior of its own.
 */
package com.ixlefen;

public class LoginSupport {
}
