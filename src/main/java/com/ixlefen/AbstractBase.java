/*
 * Empty abstract class with no members of its own.
 */
package com.ixlefen;

public abstract class AbstractBase {
}
